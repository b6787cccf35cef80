/*
 * Scene node that holds child nodes and lights. Adding or removing a child through the notify list
 * sets or clears that child's parent and marks this group changed. Copying makes deep copies of
 * the children but adds the same light objects.
 */
package zalratia.scene;

import collection.list.List;
import collection.list.notifylist.ChangeNotifyList;

import zalratia.scene.light.Light;

public class Group extends Node
{
	/**
	 * The parent is set after an insert and cleared before a removal, so a listed child refers
	 * back to this group.
	 */
	private ChangeNotifyList<Node > children = new ChangeNotifyList<Node>()
	{
		@Override
        public void afterElementAdded(int index, Node value)
		{
			value.setParent(Group.this);
			Group.this.changed();
		}

		@Override
        public void beforeElementRemoved(int index, Node value)
		{
			value.setParent(null);
			Group.this.changed();
		}
	};
	private ChangeNotifyList<Light> lights   = new ChangeNotifyList<>();


	public Group()
	{
	}

	public Group(Node child)
	{
		this();
		children.add(child);
	}

	protected Group copy(Group toCopy)
	{
		for (Node child : toCopy.children())
		{
			children.add(child.copy());
		}

		for (Light light : toCopy.lights())
		{
			lights.add(light);
		}

		return this;
	}

	public List<Node> children()
	{
		return children;
	}

	public List<Light> lights()
	{
		return lights;
	}


	@Override
	public Node copy()
	{
		return new Group().copy(this);
	}
}
