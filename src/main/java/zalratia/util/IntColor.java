/*
 * Extracts 8-bit colour channels from a packed int laid out as 0xRRGGBB. Example: 0x123456 gives
 * red 0x12, green 0x34 and blue 0x56. Bits above the red byte are ignored.
 */
package zalratia.util;

public class IntColor {

	private IntColor() {
	}

	public static int getBlue(int col) {
		return col & 0xFF;
	}

	public static int getGreen(int col) {
		return (col >> 8) & 0xFF;
	}

	public static int getRed(int col) {
		return (col >> 16) & 0xFF;
	}

}
