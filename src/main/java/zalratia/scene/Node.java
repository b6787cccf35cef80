package zalratia.scene;

import collection.list.ConstList;

import zalratia.math.Transform;
import zalratia.scene.light.Light;
import zalratia.scene.visitor.NodeVisitor;
import zalratia.util.provider.VersionedBase;

/**
 * Nodes can be put in a hierarchical structure and
 * contain transforms, objects, lights etc. that will
 * be used for rendering.
 *
 * Everything that can be aggregated to the world must
 * be a Node.
 * 
 **/
public abstract class Node extends VersionedBase
{
    public abstract ConstList<Node>  children();
    public abstract ConstList<Light> lights();


    public abstract Node copy();


    protected Node()
    {
    }


    /**
     * Only Group's child list sets this; changing the parent drops the cached world data of this
     * node and all its descendants.
     */
    private Group   parent;
    /*package*/ void setParent(Group parent)
    {
        if (this.parent != parent)
        {
            this.parent  = parent;
            setDirty();
        }
    }

    public Group getParent()
    {
    	return parent;
    }

    /**
     * Without a parent this is a new default Transform; otherwise the parent's world transform.
     */
    public Transform getWorldTransform()
    {
        return parent == null
                 ? new Transform()
                 : parent.getWorldTransform();
    }

   
    private boolean updated;
    /**
     * Recomputes derived world data at most once per invalidation.
     */
    protected void update()
    {
        if (!updated)
        {
            updateWorld();
            updated = true;
        }
    }
   
    /**
     * Invalidation runs down through all descendants, since their world data depends on their
     * ancestors; leaves end the recursion with empty child lists.
     */
    protected void setDirty()
    {
        updated = false;
        changed();
        for (Node child : children())
        {
        	child.setDirty();
        }
    }

    protected void updateWorld()
    {
    	// default empty implementation
    }



    /**
     * The static type here is Node, so this always calls visit(Node).
     */
    public void accept(NodeVisitor visitor)
    {
    	visitor.visit(this);
    }

    public void visitChildren(NodeVisitor visitor)
    {
    	for (Node child : children())
    	{
    		child.accept(visitor);
    	}
    }
}
