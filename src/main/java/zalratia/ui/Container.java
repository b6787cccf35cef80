/*
 * Component that owns a child list and an optional layout manager. Adding or removing a child sets
 * or clears the child's parent and marks this container dirty. A real change of bounds reruns
 * layout down the tree through validate, and repaint requests climb toward the root, shifted by
 * each container's position.
 */
package zalratia.ui;

import collection.list.notifylist.ChangeNotifyList;

import util.ObjectUtil;

public class Container extends ComponentBase
{
	public Container()
	{
		this(null);
	}

	public Container(LayoutManager layoutManager)
	{
		setLayoutManager(layoutManager);
	}


	@Override
	protected Dimension getPreferredInteriorSize()
	{
		return getLayoutManager() == null ? super.getPreferredInteriorSize() : getLayoutManager().getPreferredSize();
	}

	@Override
    public void setBounds(Rectangle bounds)
	{
		Rectangle oldBounds = getBounds();
		super.setBounds(bounds);
		// The base call only repaints, so layout reruns here, and only when the bounds actually
		// changed.
		if (!ObjectUtil.areEqual(oldBounds, bounds))
		{
			validate();
		}
	}


	public LayoutManager getLayoutManager()
	{
		return layoutManager;
	}

	public void setLayoutManager(LayoutManager layoutManager)
	{
		// The old manager is detached first so it stops referring to this container.
		if (this.layoutManager != null)
		{
			this.layoutManager.setContainer(null);
		}

		this.layoutManager = layoutManager;
		if (this.layoutManager != null)
		{
			layoutManager.setContainer(this);
		}
		setDirty();
	}


	@Override
	public ChangeNotifyList<Component> children()
	{
		return children;
	}

	protected void repaintArea(Rectangle rectangle)
	{
		Container parent = getParent();
		if (parent != null)
		{
			Rectangle bounds = this.getBounds();
			// Adding this container's origin moves the rectangle into the parent's coordinates;
			// for example, an area at 10,10 inside a container at 50,20 becomes 60,30.
			this.getParent().repaintArea(rectangle.translate(bounds.getX(), bounds.getY()));
		}
	}

	public void validate()
	{
		LayoutManager layoutManager = getLayoutManager();
		if (layoutManager != null)
		{
			layoutManager.layoutComponents();
		}

		for (Component child : children())
		{
			if (child instanceof Container)
			{
				((Container)child).validate();
			}
		}
	}


	private LayoutManager layoutManager;
	private ChangeNotifyList<Component> children  = new ChangeNotifyList<Component>()
	{

		@Override
        public void beforeElementRemoved(int index, Component value)
		{
			value.setParent(null);
			Container.this.setDirty();
		}

		@Override
        public void afterElementAdded(int index, Component value)
		{
			value.setParent(Container.this);
			Container.this.setDirty();
		}
	};
}
