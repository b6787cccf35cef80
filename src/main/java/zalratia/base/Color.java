/*
 * Holds an RGBA colour that has no setters, so its channels stay as constructed; equals and
 * hashCode both work on all four channels.
 */
package zalratia.base;

/**
 * An RGBA colour with float channels from 0 to 1. Colours compare by value.
 */
public class Color
{
    public static final Color WHITE = new Color( 1 , 1 , 1 );

    public static final Color BLACK = new Color( 0 , 0 , 0 );

    private float red;

    private float green;

    private float blue;

    private float alpha;

    public Color( float red , float green , float blue )
    {
        // Alpha 1 makes the colour opaque, which is how WHITE and BLACK are built.
        this( red , green , blue , 1 );
    }

    public Color( float red , float green , float blue , float alpha )
    {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed()
    {
        return red;
    }

    public float getGreen()
    {
        return green;
    }

    public float getBlue()
    {
        return blue;
    }

    public float getAlpha()
    {
        return alpha;
    }

    @Override
    public boolean equals( Object o )
    {
        // Null fails the instanceof test, so equals(null) is false.
        if (!( o instanceof Color ))
        {
            return false;
        }
        Color c = (Color) o;
        return red == c.red && green == c.green && blue == c.blue && alpha == c.alpha;
    }

    @Override
    public int hashCode()
    {
        // Folds the channels' float bit patterns with the multiplier 31, in the order red, green,
        // blue, alpha.
        return ( ( Float.floatToIntBits( red ) * 31 + Float.floatToIntBits( green ) ) * 31 + Float
                .floatToIntBits( blue ) ) * 31 + Float.floatToIntBits( alpha );
    }

}
