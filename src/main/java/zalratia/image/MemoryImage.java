/*
 * Keeps an image's size, channel layout and pixel bytes exactly as passed to the constructor and
 * hands them back; the array reference is stored and returned as is, so changes to it show
 * through.
 */
package zalratia.image;

/**
 * An image held in a byte array, as a loader wrote it.
 */
public class MemoryImage implements Image
{
    private int width;

    private int height;

    private ChannelLayout channelLayout;

    private byte[] pixels;

    public MemoryImage( int width , int height , ChannelLayout channelLayout , byte[] pixels )
    {
        this.width = width;
        this.height = height;
        this.channelLayout = channelLayout;
        this.pixels = pixels;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }

    public ChannelLayout getChannelLayout()
    {
        return channelLayout;
    }

    public byte[] getPixels()
    {
        return pixels;
    }
}
