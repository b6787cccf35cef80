/*
 * Channel order of image pixels: three colour channels, or colour plus alpha.
 */
package zalratia.image;

public enum ChannelLayout
{
    RGB, RGBA
}
