/*
 * Tests that 16-, 32- and 64-bit values survive encoding and decoding in both byte orders, that
 * stream parsers read values, check expected bytes and throw IOException on a mismatch or at the
 * end of input, and that a packed RGB int splits into its channels.
 */
package zalratia.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.SequenceInputStream;

import org.junit.Test;

public class BinaryParsingTest {

	@Test
	public void bothByteOrdersRoundTrip() {
		assertArrayEquals(new byte[] { 1, 2, 3, 4 }, BigEndianUtil.encode(0x01020304));
		assertArrayEquals(new byte[] { 4, 3, 2, 1 }, LittleEndianUtil.encode(0x01020304));
		// The short -2 encodes as FF FE, and decode16 gives it back unsigned as 65534 rather than
		// -2.
		assertEquals(0xFFFE, BigEndianUtil.decode16(BigEndianUtil.encode((short) -2), 0));
		assertEquals(0xFFFE, LittleEndianUtil.decode16(LittleEndianUtil.encode((short) -2), 0));
		long value = 0x8123456789ABCDEFL;
		assertEquals(value, BigEndianUtil.decode64(BigEndianUtil.encode(value), 0));
		assertEquals(value, LittleEndianUtil.decode64(LittleEndianUtil.encode(value), 0));
		// Unlike decode16, decode32 keeps the sign, so -5 comes back as -5.
		assertEquals(-5, LittleEndianUtil.decode32(LittleEndianUtil.encode(-5), 0));
	}

	@Test
	public void parserReadsChecksAndFailsAtTheEnd() throws IOException {
		// The layout is the magic "TG", 0x1234 and 0x12345678 stored low byte first, a four-byte
		// text field "ab", zero, "c", and a final 7.
		byte[] data = { 'T', 'G', 0x34, 0x12, 0x78, 0x56, 0x34, 0x12, 'a', 'b', 0, 'c', 7 };
		LittleEndianParser parser = new LittleEndianParser(new ByteArrayInputStream(data));
		parser.check("TG");
		assertEquals(0x1234, parser.read16());
		parser.check32(0x12345678);
		// All four bytes are consumed, but the text stops at the zero byte, so "c" is dropped and
		// the next byte read is 7.
		assertEquals("ab", parser.readString(4));
		assertEquals(7, parser.readByte());
		try {
			parser.readByte();
			fail();
		} catch (IOException e) {
		}

		Parser big = new Parser(new ByteArrayInputStream(new byte[] { 0, 0, 1, 0, 'x' }));
		// Bytes 00 00 01 00, read high byte first, give 0x100, which is 256.
		assertEquals(256, big.read32BE());
		try {
			big.check((byte) 'y');
			fail();
		} catch (IOException e) {
		}

		// reads go on across a stream's parts; a value cut short by the end fails
		Parser split = new Parser(new SequenceInputStream(new ByteArrayInputStream(new byte[] { 0, 0, 1, 0, 'a' }),
				new ByteArrayInputStream(new byte[] { 'b', 'c', 9 })));
		assertEquals(256, split.read32BE());
		assertEquals("abc", split.readString(3));
		try {
			// Only the byte 9 is left, one short of a 16-bit value.
			split.read16BE();
			fail();
		} catch (IOException e) {
		}

		// bytes from 0x80 up match unsigned; the end of the stream still fails
		Parser high = new Parser(new ByteArrayInputStream(BigEndianUtil.encode(0xCAFEBABE)));
		high.check32BE(0xCAFEBABE);
		try {
			high.check((byte) 0xFF);
			fail();
		} catch (IOException e) {
		}
	}

	@Test
	public void intColorSplitsTheChannels() {
		// Red comes from bits 16 to 23, green from bits 8 to 15, and blue from the low eight bits.
		int c = 0x123456;
		assertEquals(0x12, IntColor.getRed(c));
		assertEquals(0x34, IntColor.getGreen(c));
		assertEquals(0x56, IntColor.getBlue(c));
	}
}
