/*
 * Contract for decoding an Image from a stream; failures raise IOException.
 */
package zalratia.image.loader;

import java.io.IOException;
import java.io.InputStream;

import zalratia.image.Image;

public interface ImageLoader {
	public Image loadImage(InputStream in ) throws IOException;
}
