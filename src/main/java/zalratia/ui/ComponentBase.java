/*
 * Default UI component. Its properties fall back to the parent's inheritable ones through a
 * secondary map. Bounds and z changes report dirty rectangles upward through the parent's
 * repaintArea. Painting draws the background, then the border, then the contents and visible
 * children clipped to the insets, with children sorted by z. A stored property-map version lets
 * needsValidation detect changes since its previous call.
 */
package zalratia.ui;

import collection.list.ConstList;
import collection.list.EmptyConstList;
import collection.list.Vector;

import java.util.Comparator;

import zalratia.ui.properties.ComponentProperties;

import properties.EmptyPropertyMap;
import properties.FilteredPropertyMap;

import util.ObjectUtil;

public class ComponentBase implements Component
{

	public ComponentBase()
	{
	}


	public int getZ()
	{
		return z;
	}

	public void setZ(int z)
	{
		this.z  = z;
		repaint();
	}

	protected Dimension getPreferredInteriorSize()
	{
		return Dimension.EMPTY;
	}
	
	public ComponentProperties getProperties()
	{
		return properties;
	}

	public Dimension getSize()
	{
		Rectangle bounds = getBounds();
		return new Dimension(bounds.getWidth(), bounds.getHeight());
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public Dimension getPreferredSize()
	{
		// With no explicit size, the result is the interior preference plus the insets; for a
		// plain component that is Dimension.EMPTY plus the border and margin.
		return preferredSize == null ? getPreferredInteriorSize().add(getInsets()) : preferredSize;
	}

	public Container getParent()
	{
		return parent;
	}

	public void setParent(Container parent)
	{
		this.parent = parent;
		// A detached component inherits nothing; an attached one falls back to those parent
		// properties that pass the inherit filter.
		properties.getMap().setSecondaryMap(
			parent == null 
				? EmptyPropertyMap.INSTANCE
				: new FilteredPropertyMap(parent.getProperties().getMap(), ComponentProperties.INHERIT_FILTER)
		);
		setDirty();
	}

	public boolean isVisible()
	{
		return visible;
	}

	public void setVisible(boolean visible)
	{
		this.visible = visible;
		setDirty();
	}

	public void setBounds(Rectangle bounds)
	{
		Rectangle oldBounds = getBounds();
		this.bounds  = bounds;
		// Repaints only when the bounds actually change: the area left and the area taken.
		if (!ObjectUtil.areEqual(oldBounds, bounds))
		{
			if (parent != null)
			{
				parent.repaintArea(oldBounds);
			}
			repaint();
		}
	}

	public Rectangle getBounds()
	{
		return bounds;
	}


	public ConstList<Component> children()
	{
		return children;
	}


	public Dimension getInteriorSize()
	{
		Rectangle bounds = getBounds();
		Insets insets = getInsets();
		// For example, width 100 with left inset 5 and right inset 3 gives an interior width of
		// 92.
		return new Dimension(bounds.getWidth() - insets.getLeft() - insets.getRight(),
							 bounds.getHeight() - insets.getTop() - insets.getBottom());
	}

	public Insets getInsets()
	{
		// Without a border only the margin counts; otherwise the margin is added to the border's
		// own insets.
		return getProperties().getBorder() == null
				   ? getProperties().getMargin()
				   : getProperties().getBorder().getInsets(this).add(getProperties().getMargin());
	}

	public void paint(Graphics graphics)
	{
		if (visible && !graphics.getClipBounds().isEmpty())
		{
			ComponentPainter painter = getProperties().getPainter();
			Rectangle r = new Rectangle(0, 0, getBounds().getWidth(), getBounds().getHeight());
			if (painter != null)
			{
				painter.paint(graphics, this, r);
			}

			Border border = getProperties().getBorder();
			if (border != null)
			{
				border.paint(graphics, this, r);
			}

			// Contents and children are clipped to the area inside the insets, which keeps them
			// off the border.
			graphics.clip(this.getInsets());


			paintContents(graphics);

			// This inset clip is saved so it can be restored after each child narrows it to its
			// own bounds.
			Rectangle clip = graphics.getClipBounds();

			// Sorting a copy leaves the children list order unchanged; lower z paints first, so
			// higher z ends up on top.
			Vector<Component> c = new Vector<Component>(children());
			c.sort(ComponentBase.zComparator);
			for (Component child : c)
			{
				if (child.isVisible())
				{
					graphics.clip(child.getBounds());
					child.paint(graphics);
					graphics.setClipBounds(clip);
				}
			}
		}
	}
	
	protected void paintContents(Graphics graphics)
	{
	}

	public void repaint()
	{
		Container parent = getParent();
		if (parent != null)
		{
			parent.repaintArea(getBounds());
		}
	}

	protected void setDirty()
	{
		// Setting the stored version one below the map's version makes the next needsValidation
		// return true.
		propertiesVersion = properties.getMap().getVersion()-1;
	}

	public boolean needsValidation()
	{
		// The current version is stored before the comparison, so each change is reported once; a
		// true result here returns before the children are checked.
		long v = propertiesVersion;
		propertiesVersion = properties.getMap().getVersion();
		if (properties.getMap().getVersion() != v)
		{
			return true;
		}
		for (Component child : children())
		{
			if (child.needsValidation())
			{
				return true;
			}
		}
		return false;
	}

	

	/**
	 * Plain components have no children, so one shared empty list serves them all.
	 */
	private static final EmptyConstList<Component> children = new EmptyConstList<Component>();
	
	private ComponentProperties properties = new ComponentProperties();
	private Container parent;
	private Rectangle bounds               = Rectangle.EMPTY;
	private boolean   visible              = true;
	private long      propertiesVersion;
	private Dimension preferredSize;
	private int z;

	private static Comparator<Component> zComparator = new Comparator<Component>()
	{
		@Override
		public int compare(Component o1, Component o2)
		{
			// Lower z sorts first; for example, z 0 comes before DIALOG's 1000.
			return o1.getZ() - o2.getZ();
		}
	};
}
