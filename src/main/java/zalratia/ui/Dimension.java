/*
 * An immutable width and height. Its add method returns a new size that is grown by insets and
 * leaves this size, including the shared EMPTY, unchanged.
 */
package zalratia.ui;

public class Dimension
{
	public static final Dimension EMPTY = new Dimension(0, 0);

	private int width;
	private int height;


	public Dimension(int width, int height)
	{
		this.width  = width;
		this.height = height;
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
	 * This size grown by the insets on every side.
	 */
	public Dimension add(Insets insets)
	{
		// Both side insets add to the width and both end insets add to the height, so 10x5 plus
		// Insets(1, 2, 3, 4) gives 14x11.
		return new Dimension(width + insets.getLeft() + insets.getRight(),
							 height + insets.getTop() + insets.getBottom());
	}
}
