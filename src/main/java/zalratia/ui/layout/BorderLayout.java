package zalratia.ui.layout;

import zalratia.ui.Component;
import zalratia.ui.Container;
import zalratia.ui.Dimension;
import zalratia.ui.LayoutManager;
import zalratia.ui.Rectangle;

/**
 * Lays out up to nine components in a 3 x 3 grid, addressed by column and row. The outer columns
 * and rows take the largest preferred size of their components, the centre column and row take
 * what is left of the container's interior. Bounds are relative to that interior.
 */
public class BorderLayout implements LayoutManager
{
	private Container     container;
	private Component[][] cells = new Component[3][3];


	/**
	 * Puts the component in the cell, and into the container's children in place of the one that
	 * was there. A null component empties the cell.
	 */
	public void setComponent(Component component, int column, int row)
	{
		Component old = cells[column][row];
		cells[column][row] = component;
		if (container != null)
		{
			if (old != null)
			{
				container.children().remove(old);
			}
			if (component != null)
			{
				container.children().add(component);
			}
		}
	}

	@Override
	public void setContainer(Container container)
	{
		this.container = container;
	}

	@Override
	public void removeComponent(Component component)
	{
		for (Component[] column : cells)
		{
			for (int row = 0; row < 3; row++)
			{
				if (column[row] == component)
				{
					column[row] = null;
				}
			}
		}
	}

	@Override
	public void layoutComponents()
	{
		Dimension interior = container.getInteriorSize();
		int[] widths  = getColumnWidths();
		int[] heights = getRowHeights();
		widths[1]  = Math.max(0, interior.getWidth() - widths[0] - widths[2]);
		heights[1] = Math.max(0, interior.getHeight() - heights[0] - heights[2]);

		int x = 0;
		for (int column = 0; column < 3; column++)
		{
			int y = 0;
			for (int row = 0; row < 3; row++)
			{
				if (cells[column][row] != null)
				{
					cells[column][row].setBounds(new Rectangle(x, y, widths[column], heights[row]));
				}
				y += heights[row];
			}
			x += widths[column];
		}
	}

	@Override
	public Dimension getPreferredSize()
	{
		int[] widths  = getColumnWidths();
		int[] heights = getRowHeights();
		return new Dimension(widths[0] + widths[1] + widths[2], heights[0] + heights[1] + heights[2]);
	}


	private int[] getColumnWidths()
	{
		int[] widths = new int[3];
		for (int column = 0; column < 3; column++)
		{
			for (int row = 0; row < 3; row++)
			{
				if (cells[column][row] != null)
				{
					widths[column] = Math.max(widths[column], cells[column][row].getPreferredSize().getWidth());
				}
			}
		}
		return widths;
	}

	private int[] getRowHeights()
	{
		int[] heights = new int[3];
		for (int row = 0; row < 3; row++)
		{
			for (int column = 0; column < 3; column++)
			{
				if (cells[column][row] != null)
				{
					heights[row] = Math.max(heights[row], cells[column][row].getPreferredSize().getHeight());
				}
			}
		}
		return heights;
	}
}
