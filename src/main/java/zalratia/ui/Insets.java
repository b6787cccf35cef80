/*
 * Four immutable edge widths, given to the constructor as left, top, right, bottom. Its add method
 * sums two insets edge by edge into a new object.
 */
package zalratia.ui;

public class Insets
{
	public static final Insets EMPTY = new Insets(0, 0, 0, 0);
	public static final Insets ONE   = new Insets(1, 1, 1, 1);

	private int left;
	private int top;
	private int right;
	private int bottom;


	public Insets(int left, int top, int right, int bottom)
	{
		this.left   = left;
		this.top    = top;
		this.right  = right;
		this.bottom = bottom;
	}


	public int getLeft()
	{
		return left;
	}

	public int getTop()
	{
		return top;
	}

	public int getRight()
	{
		return right;
	}

	public int getBottom()
	{
		return bottom;
	}

	/**
	 * Side by side sums, as a border's insets plus a margin.
	 */
	public Insets add(Insets insets)
	{
		// Each edge adds only to the same edge, so ONE plus Insets(2, 0, 0, 3) gives (3, 1, 1, 4).
		return new Insets(left + insets.left, top + insets.top, right + insets.right, bottom + insets.bottom);
	}
}
