/*
 * Group that applies its own local transform on top of its parent's world transform. Editing the
 * local transform in place calls setDirty, which invalidates cached world data through the whole
 * subtree. getWorldTransform then lazily rebuilds the world transform as parent world times local.
 */
package zalratia.scene;

import zalratia.math.Transform;

public class TransformGroup extends Group
{
	public TransformGroup()
	{
	}

	public TransformGroup(Node child)
	{
		super(child);
	}

	public TransformGroup(Node child, Transform transform)
	{
		super(child);
		this.transform.set(transform);
	}


	protected TransformGroup copy(TransformGroup toCopy)
	{
		super.copy(toCopy);
		transform.set(toCopy.getTransform());
		return this;
	}


	/**
	 * The anonymous subclass hooks Transform's change callback, so edits made through
	 * getTransform() also dirty this subtree.
	 */
	private Transform transform = new Transform()
	{
		@Override
        protected void changed()
		{
			TransformGroup.this.setDirty();
		};
	};
	private Transform worldTransform = new Transform();

	public Transform getTransform()
	{
		return transform;
	}

    @Override
	public Transform getWorldTransform()
	{
		update();
		return worldTransform;
	}

	@Override
    protected void updateWorld()
	{
		if (getParent() == null)
		{
			worldTransform.set(transform);
		}
		else
		{
			worldTransform.set(getParent().getWorldTransform()).mulThis(transform);
		}

		super.updateWorld();
	}


	@Override
	public Node copy()
	{
		return new TransformGroup().copy(this);
	}
}
