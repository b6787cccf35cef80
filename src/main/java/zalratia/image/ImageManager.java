package zalratia.image;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import zalratia.image.loader.ImageLoader;
import zalratia.image.loader.TargaImageLoader;

/**
 * Loads images with the loader that their name's extension calls for.
 */
public class ImageManager
{
    private ImageManager()
    {
    }

    /**
     * A null URL, as for a missing resource, and an unknown extension are IOExceptions.
     */
    public static Image loadImage( URL url ) throws IOException
    {
        if (url == null)
        {
            throw new IOException( "No image" );
        }
        String path = url.getPath();
        String extension = path.substring( path.lastIndexOf( '.' ) + 1 ).toLowerCase();
        ImageLoader loader;
        if (extension.equals( "tga" ))
        {
            loader = TargaImageLoader.INSTANCE;
        } else
        {
            throw new IOException( "Unknown image type: " + path );
        }
        InputStream in = url.openStream();
        try
        {
            return loader.loadImage( in );
        } finally
        {
            in.close();
        }
    }
}
