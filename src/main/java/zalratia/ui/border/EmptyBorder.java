/*
 * Describes a border that only reserves space and draws nothing. It hands back the same fixed
 * insets for every component, and EMPTY is a shared instance with zero-size insets.
 */
package zalratia.ui.border;

import zalratia.ui.Border;
import zalratia.ui.Component;
import zalratia.ui.Graphics;
import zalratia.ui.Insets;
import zalratia.ui.Rectangle;

public class EmptyBorder implements Border {

	/**
	 * Shared border that takes no space; ComponentProperties uses it as the border's default
	 * value.
	 */
	public static final EmptyBorder EMPTY = new EmptyBorder(Insets.EMPTY);

	/**
	 * The same Insets object is returned to every caller, so changing it would affect each
	 * component that uses this border.
	 */
	private Insets insets;

	public EmptyBorder(int left, int top, int right, int bottom) {
		this(new Insets(left, top, right, bottom));
	}

	public EmptyBorder(Insets insets) {
		this.insets = insets;
	}

	@Override
	public Insets getInsets(Component component) {
		return insets;
	}

	@Override
	public void paint(Graphics graphics, Component component, Rectangle bounds) {
	}

}
