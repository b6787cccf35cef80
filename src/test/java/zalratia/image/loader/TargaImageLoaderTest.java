/*
 * Builds small uncompressed Targa files by hand and checks that the loader turns their
 * blue-green-red pixels into RGB or RGBA images. It also checks that unsupported depths and short
 * pixel data raise IOException.
 */
package zalratia.image.loader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.junit.Test;

import zalratia.image.ChannelLayout;
import zalratia.image.Image;

public class TargaImageLoaderTest {

	/** A 2 x 1 image with a two-byte image ID. */
	private static byte[] targa(int depth, int... pixelBytes) {
		// The standard 18 header bytes plus the two-byte ID: byte 0 is the ID length, 2 the image
		// type, 12 and 14 the low bytes of width and height, and 16 the bits per pixel.
		byte[] data = new byte[20 + pixelBytes.length];
		data[0] = 2;
		data[2] = 2;
		data[12] = 2;
		data[14] = 1;
		data[16] = (byte) depth;
		data[18] = 'i';
		data[19] = 'd';
		for (int i = 0; i < pixelBytes.length; i++)
			data[20 + i] = (byte) pixelBytes[i];
		return data;
	}

	private static Image load(byte[] data) throws IOException {
		return TargaImageLoader.INSTANCE.loadImage(new ByteArrayInputStream(data));
	}

	@Test
	public void decodes24And32BitPixelsToRgbAndRgba() throws IOException {
		Image rgb = load(targa(24, 1, 2, 3, 4, 5, 6));
		assertEquals(2, rgb.getWidth());
		assertEquals(1, rgb.getHeight());
		assertEquals(ChannelLayout.RGB, rgb.getChannelLayout());
		assertArrayEquals(new byte[] { 3, 2, 1, 6, 5, 4 }, rgb.getPixels());

		Image rgba = load(targa(32, 1, 2, 3, 4, 5, 6, 7, 0xFF));
		assertEquals(ChannelLayout.RGBA, rgba.getChannelLayout());
		// Only the first three bytes of each pixel are reversed, so 1,2,3,4 becomes 3,2,1,4, and
		// 0xFF reads back as the signed byte -1.
		assertArrayEquals(new byte[] { 3, 2, 1, 4, 7, 6, 5, -1 }, rgba.getPixels());
	}

	@Test
	public void otherDepthsAndShortFilesAreErrors() {
		// A 16-bit image, then a 24-bit one that has only 4 of the 6 pixel bytes it needs.
		for (byte[] data : new byte[][] { targa(16, 1, 2, 3, 4), targa(24, 1, 2, 3, 4) }) {
			try {
				load(data);
				fail();
			} catch (IOException e) {
			}
		}
	}
}
