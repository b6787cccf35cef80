/*
 * Decodes Targa data into an in-memory RGB or RGBA image through one shared instance. It reads the
 * little-endian header and keeps only the ID length, size and pixel depth. It then copies each
 * pixel into a byte array, reordering the stored blue-green-red bytes.
 */
package zalratia.image.loader;

import java.io.IOException;
import java.io.InputStream;

import zalratia.image.ChannelLayout;
import zalratia.image.Image;
import zalratia.image.MemoryImage;
import zalratia.util.LittleEndianParser;

public class TargaImageLoader implements ImageLoader {
	public static final TargaImageLoader INSTANCE = new TargaImageLoader();
	
	private TargaImageLoader() {
	}
	
	public Image loadImage(InputStream in) throws IOException {
		LittleEndianParser parser = new LittleEndianParser(in);
		
		/*  Information header  */
		int idLength  = parser.readByte();
		parser.readByte();   // colour map type
		parser.readByte();   // image type
		parser.read16();     // colour map start
		parser.read16();     // colour map length
		parser.readByte();   // colour map depth
		parser.read16();     // x offset
		parser.read16();     // y offset
		int width      = parser.read16();
		int height     = parser.read16();
		int pixelDepth = parser.readByte();
		parser.readByte();   // image descriptor
		
		// The ID field lies between header and pixels, so it must be skipped before pixel reads
		// start.
		if (idLength > 0)
			parser.skip(idLength);
		
		if (pixelDepth != 24 && pixelDepth != 32)
			throw new IOException("Unsupported pixel depth: " + pixelDepth);
		
		if (width < 0 || height < 0)
			throw new IOException("Invalid image dimensions: " + width + "x" + height);
		
		// Computed in long so the product cannot wrap; 40000x40000 at 4 bytes is 6.4 billion,
		// which is rejected below.
		long size = (long) width * height * (pixelDepth / 8);
		
		if (size > Integer.MAX_VALUE)
			throw new IOException("Image too large: " + width + "x" + height);
		
		byte[] pixels = new byte[(int) size];
		
		int x = 0;
		
		// i only counts rows; bytes are stored in the order they are read, three or four per
		// pixel.
		for( int i = height-1; i >= 0; i-- ) {
			for( int j = 0; j < width; j++ ) {
				int blue  = parser.readByte();
				int green = parser.readByte();
				int red   = parser.readByte(); 
				pixels[x++] = (byte) red;
				pixels[x++] = (byte) green;
				pixels[x++] = (byte) blue;
			  
				/* image is 32bits */
				if ( pixelDepth == 32 ) {
			    	int alpha = parser.readByte();
			     	pixels[x++] = (byte) alpha;
			    }
		  	}
		}
		
		return new MemoryImage(width, height, (pixelDepth == 24) ? ChannelLayout.RGB : ChannelLayout.RGBA, pixels);
  	}
}
