/*
 * Draws a solid frame inside a component's bounds. The frame is painted as four filled strips
 * whose thickness on each side comes from the border's insets. The border reports those same
 * insets, so the component's interior begins where the frame ends. With no arguments it is black
 * and one unit thick.
 */
package zalratia.ui.border;

import zalratia.base.Color;
import zalratia.ui.Border;
import zalratia.ui.Component;
import zalratia.ui.Graphics;
import zalratia.ui.Insets;
import zalratia.ui.Rectangle;

public class LineBorder implements Border {

	private Color color;
	private Insets insets;

	/**
	 * Black frame that is one unit wide on every side.
	 */
	public LineBorder() {
		this(Color.BLACK);
	}

	public LineBorder(Color color) {
		this(color, Insets.ONE);
	}

	public LineBorder(Color color, Insets insets) {
		this.color = color;
		this.insets = insets;
	}

	@Override
	public Insets getInsets(Component component) {
		return insets;
	}

	@Override
	public void paint(Graphics graphics, Component component, Rectangle bounds) {
		graphics.setColor(color);
		// Top strip, full width, as tall as the top inset. For bounds at (0,0) of size 100x50 with
		// insets of 1, this fills (0,0,100,1).
		graphics.fillRect(bounds.getX(), bounds.getY(), bounds.getWidth(), insets.getTop());
		// The left strip starts below the top strip and stops above the bottom one, so the corners
		// are not filled twice. In the 100x50 example it is (0,1,1,48).
		graphics.fillRect(bounds.getX(), bounds.getY() + insets.getTop(), insets.getLeft(), bounds.getHeight()
				- insets.getTop() - insets.getBottom());
		// Bottom strip, full width, ending at the bottom edge of the bounds.
		graphics.fillRect(bounds.getX(), bounds.getBottomY() - insets.getBottom(), bounds.getWidth(), insets.getBottom());
		// Right strip against the right edge, limited vertically to the same span as the left
		// strip.
		graphics.fillRect(bounds.getRightX() - insets.getRight(), bounds.getY() + insets.getTop(), insets.getRight(),
				bounds.getHeight() - insets.getTop() - insets.getBottom());
	}

}
