package zalratia.image;

/**
 * Pixels as rows of bytes, each pixel holding the channels of its layout in order.
 */
public interface Image
{
    int getWidth();

    int getHeight();

    ChannelLayout getChannelLayout();

    byte[] getPixels();
}
