/*
 * Component painter that draws nothing; ComponentProperties uses it as the default background
 * painter.
 */
package zalratia.ui.painter;

import zalratia.ui.Component;
import zalratia.ui.ComponentPainter;
import zalratia.ui.Graphics;
import zalratia.ui.Rectangle;

public class NullPainter implements ComponentPainter{

	/**
	 * Single shared instance; the private constructor stops other instances from being made.
	 */
	public static final NullPainter INSTANCE = new NullPainter();
	
	private NullPainter() {

	}

	@Override
	public void paint(Graphics graphics, Component component, Rectangle bounds) {
	}

}
