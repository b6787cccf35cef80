/*
 * Top of the component tree. It stores dirty rectangles instead of passing them upward, and
 * paintModified repaints only those areas and then clears them.
 */
package zalratia.ui;

import collection.list.Vector;

public class RootContainer extends Container
{
	private Vector<Rectangle> repaintAreas = new Vector<Rectangle>();


	public void update()
	{
		if (needsValidation()) 
			validate();
	}

	public void paintModified(Graphics graphics)
	{
		Rectangle clip = graphics.getClipBounds();
		for (Rectangle r : repaintAreas)
		{
			graphics.clip(r);
			paint(graphics);
			graphics.setClipBounds(clip);
		}
		repaintAreas.clear();
	}


	public void repaint()
	{
		repaintArea(getBounds());
	}

	@Override
	protected void repaintArea(Rectangle rectangle)
	{
		// Keeps the list free of nested rectangles: a request already covered is dropped, and
		// stored rectangles inside the new one are removed before it is added.
		int i = 0;
		while (i < repaintAreas.size())
		{
			Rectangle r = repaintAreas.get(i);
			if (r.contains(rectangle))
			{
				return;
			}
			if (rectangle.contains(r))
			{
				repaintAreas.removeIndex(i);
				continue;
			}

			i++;
		}
		repaintAreas.add(rectangle);
	}

}
