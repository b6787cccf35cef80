package zalratia.util;

public class ArrayUtil {

	private ArrayUtil() {
	}

	/**
	 * The first index holding value, or -1.
	 */
	public static int indexOf(byte[] data, byte value) {
		for (int i = 0; i < data.length; i++) {
			if (data[i] == value) {
				return i;
			}
		}
		return -1;
	}

}
