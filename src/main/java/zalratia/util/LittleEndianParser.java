package zalratia.util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Parser with little-endian defaults, so callers can read and check values without naming the byte
 * order.
 */
public class LittleEndianParser extends Parser {

	public LittleEndianParser(InputStream in) {
		super(in);
	}

	public int read32() throws IOException {
		return super.read32LE();
	}

	public int read16() throws IOException {
		return super.read16LE();
	}

	public void check32(int value) throws IOException {
		// Reads the next four bytes and throws IOException unless they hold value in little-endian
		// order.
		check32LE(value);
	}

}
