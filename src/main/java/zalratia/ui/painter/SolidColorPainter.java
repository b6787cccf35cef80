/*
 * Fills a component's whole bounds with one colour. With no arguments, the colour is black.
 */
package zalratia.ui.painter;

import zalratia.base.Color;
import zalratia.ui.Component;
import zalratia.ui.ComponentPainter;
import zalratia.ui.Graphics;
import zalratia.ui.Rectangle;

public class SolidColorPainter implements ComponentPainter {

	private Color color;

	public SolidColorPainter() {
		this(Color.BLACK);
	}

	public SolidColorPainter(Color color) {
		this.color = color;
	}

	@Override
	public void paint(Graphics graphics, Component component, Rectangle bounds) {
		graphics.setColor(color);
		// The whole bounds rectangle is filled, including any area under a border or margin.
		graphics.fillRect(bounds);
	}

}
