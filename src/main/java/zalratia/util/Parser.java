/*
 * Reads binary data from an InputStream. It offers fixed-size integers in either byte order, byte
 * blocks, zero-terminated strings, and checks that the next bytes equal an expected value. Every
 * read that runs out of input throws IOException. The 16- and 32-bit reads share one 4-byte
 * buffer, so one instance must not be used from several threads at once.
 */
package zalratia.util;

import java.io.IOException;
import java.io.InputStream;

public class Parser {

	private InputStream in;
	private byte[] data = new byte[4];

	public Parser(InputStream in) {
		this.in = in;
	}

	public void skip(int len) throws IOException {
		in.skip(len);
	}

	public void check(String str) throws IOException {
		// The text is compared as its UTF-8 bytes, one byte at a time.
		check(str.getBytes("UTF-8"));
	}

	public void check(byte[] data) throws IOException {
		for (int i = 0; i < data.length; i++) {
			check(data[i]);
		}
	}

	public void check(byte data) throws IOException {
		// The mask matches read()'s 0-255 range. End of stream returns -1, which never matches, so
		// it also throws.
		if (in.read() != (data & 0xFF)) {
			throw new IOException("Error!");
		}
	}

	public void check32BE(int value) throws IOException {
		// Encodes value big-endian and requires the stream to hold exactly those four bytes next.
		check(BigEndianUtil.encode(value));
	}

	public void check32LE(int value) throws IOException {
		check(LittleEndianUtil.encode(value));
	}

	public int read32BE() throws IOException {
		readFully(data, 4);
		return BigEndianUtil.decode32(data, 0);
	}

	public int read16BE() throws IOException {
		readFully(data, 2);
		return BigEndianUtil.decode16(data, 0);
	}

	public int read32LE() throws IOException {
		readFully(data, 4);
		return LittleEndianUtil.decode32(data, 0);
	}

	public int read16LE() throws IOException {
		readFully(data, 2);
		return LittleEndianUtil.decode16(data, 0);
	}

	public String readString(int len) throws IOException {
		// Exactly len bytes are consumed from the stream whatever the string's length.
		byte[] data = readBytes(len);

		int index = ArrayUtil.indexOf(data, (byte) 0);
		// The text stops at the first zero byte, or uses all len bytes when none is found. It is
		// decoded with the platform default charset.
		return new String(data, 0, index == -1 ? len : index);
	}

	public byte[] readBytes(int len) throws IOException {
		byte[] data = new byte[len];
		readFully(data, len);
		return data;
	}

	private void readFully(byte[] data, int len) throws IOException {
		// readNBytes blocks until len bytes have arrived or the stream ends. Getting fewer than
		// len bytes means end of input.
		if (in.readNBytes(data, 0, len) < len) {
			throw new IOException("End of file reached!");
		}
	}

	public int readByte() throws IOException {
		// On success the value is in the range 0-255; end of stream throws instead of returning
		// -1.
		int b = in.read();
		if (b == -1) {
			throw new IOException("End of file reached!");
		}

		return b;
	}

}
