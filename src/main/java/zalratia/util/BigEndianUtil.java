/*
 * Reads and writes 16-, 32- and 64-bit integers in big-endian order, with the most significant
 * byte first. The wider methods are built from the narrower ones. Parser uses them to read values
 * from big-endian streams and to check expected values against them. The array-writing variants
 * need offset through offset+size-1 to be valid indexes.
 */
package zalratia.util;

public class BigEndianUtil {

	private BigEndianUtil() {
	}

	private static int decode8(byte b) {
		// The mask undoes sign extension, so byte 0xFF becomes 255 rather than -1.
		return b & 0xFF;
	}

	public static int decode16(byte[] data, int offset) {
		// Example: bytes 0x12, 0x34 give 0x1234. The result is always between 0 and 65535.
		return (decode8(data[offset]) << 8) | decode8(data[offset + 1]);
	}

	public static int decode32(byte[] data, int offset) {
		// The high half goes into the upper 16 bits. A first byte of 0x80 or more gives a negative
		// int.
		return (decode16(data, offset) << 16) | decode16(data, offset + 2);
	}

	public static long decode64(byte[] data, int offset) {
		// The low half is masked to a long so that its sign bit does not fill the upper 32 bits
		// with ones.
		return ((long) decode32(data, offset) << 32) | (decode32(data, offset + 4) & 0xFFFFFFFFL);
	}

	public static void encode(short value, byte[] out, int offset) {
		// High byte first: 0x1234 is written as 0x12, then 0x34.
		out[offset] = (byte) (value >> 8);
		out[offset + 1] = (byte) value;
	}

	public static void encode(int value, byte[] out, int offset) {
		// The upper 16 bits go to offset and the lower 16 bits to offset+2; the casts to short
		// drop the other bits.
		encode((short) (value >> 16), out, offset);
		encode((short) value, out, offset + 2);
	}

	public static void encode(long value, byte[] out, int offset) {
		encode((int) (value >> 32), out, offset);
		encode((int) value, out, offset + 4);
	}

	public static byte[] encode(short value) {
		byte[] data = new byte[2];
		encode(value, data, 0);
		return data;
	}

	public static byte[] encode(int value) {
		byte[] data = new byte[4];
		encode(value, data, 0);
		return data;
	}

	public static byte[] encode(long value) {
		byte[] data = new byte[8];
		encode(value, data, 0);
		return data;
	}

}
