/*
 * Copies Java arrays into direct buffers. Each float or int buffer is a typed view over a byte
 * buffer that holds four bytes per element.
 */
package zalratia.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Direct buffers in native byte order, as OpenGL reads them. Filled buffers are at position 0.
 */
public class BufferUtil {

	private BufferUtil() {
	}

	private static ByteBuffer createDirectByteBuffer(int size) {
		// The order must be set here, before asFloatBuffer or asIntBuffer, because those views
		// take the order the byte buffer has when they are made.
		return ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
	}

	public static FloatBuffer createDirectFloatBuffer(int size) {
		// The byte count is the element count times four, so a 3-float buffer takes 12 bytes.
		return createDirectByteBuffer(size * 4).asFloatBuffer();
	}

	public static IntBuffer createIntBuffer(int size) {
		return createDirectByteBuffer(size * 4).asIntBuffer();
	}

	public static FloatBuffer toDirectBuffer(float[] values) {
		FloatBuffer buffer = createDirectFloatBuffer(values.length);
		// flip sets the limit to the count just written and the position to zero. Without it a
		// reader would find nothing remaining.
		buffer.put(values).flip();
		return buffer;
	}

	public static IntBuffer toDirectBuffer(int[] values) {
		IntBuffer buffer = createIntBuffer(values.length);
		buffer.put(values).flip();
		return buffer;
	}

	public static ByteBuffer toDirectBuffer(byte[] values) {
		ByteBuffer buffer = createDirectByteBuffer(values.length);
		buffer.put(values).flip();
		return buffer;
	}

}
