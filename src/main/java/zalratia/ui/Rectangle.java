package zalratia.ui;

/**
 * An immutable rectangle. As a clip, its top-left corner is the drawing origin, so clip(Rectangle)
 * takes the given rectangle relative to that corner.
 */
public class Rectangle
{
	public static final Rectangle EMPTY = new Rectangle(0, 0, 0, 0);

	private int x;
	private int y;
	private int width;
	private int height;


	public Rectangle(int x, int y, int width, int height)
	{
		this.x      = x;
		this.y      = y;
		this.width  = width;
		this.height = height;
	}


	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}

	/**
	 * The first column right of the rectangle.
	 */
	public int getRightX()
	{
		return x + width;
	}

	/**
	 * The first row below the rectangle.
	 */
	public int getBottomY()
	{
		return y + height;
	}

	public boolean isEmpty()
	{
		return width <= 0 || height <= 0;
	}

	public boolean contains(Rectangle r)
	{
		// long sums, since clip rectangles may be Integer.MAX_VALUE wide
		return r.x >= x && r.y >= y
				&& (long)r.x + r.width <= (long)x + width
				&& (long)r.y + r.height <= (long)y + height;
	}

	public Rectangle translate(int dx, int dy)
	{
		return new Rectangle(x + dx, y + dy, width, height);
	}

	/**
	 * This rectangle cut to r, where r is relative to this rectangle's top-left corner.
	 */
	public Rectangle clip(Rectangle r)
	{
		long left   = Math.max(x, (long)x + r.x);
		long top    = Math.max(y, (long)y + r.y);
		long right  = Math.min((long)x + width, (long)x + r.x + r.width);
		long bottom = Math.min((long)y + height, (long)y + r.y + r.height);
		return new Rectangle((int)left, (int)top, (int)Math.max(0, right - left), (int)Math.max(0, bottom - top));
	}

	/**
	 * This rectangle shrunk by the insets.
	 */
	public Rectangle clip(Insets insets)
	{
		return new Rectangle(x + insets.getLeft(), y + insets.getTop(),
				Math.max(0, width - insets.getLeft() - insets.getRight()),
				Math.max(0, height - insets.getTop() - insets.getBottom()));
	}


	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof Rectangle))
			return false;

		Rectangle r = (Rectangle)o;
		return x == r.x && y == r.y && width == r.width && height == r.height;
	}

	@Override
	public int hashCode()
	{
		return ((x * 31 + y) * 31 + width) * 31 + height;
	}

	@Override
	public String toString()
	{
		return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
