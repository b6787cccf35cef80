/*
 * Childless scene node at a location. getWorldLocation lazily transforms the location by the world
 * transform and recomputes it only after setLocation or a parent change marks the node dirty.
 */
package zalratia.scene;

import zalratia.math.Point3;
import zalratia.renderer.Renderer;

public class Point extends AbstractLeaf
{
	public Point(Point3 location)
	{
		setLocation(location);
	}

	private Point3 location;
    public Point3 getLocation()
	{
	    return location;
	}

    public void setLocation(Point3 location)
    {
		this.location = location;
        setDirty();
    }

	private Point3 worldLocation;
	public Point3 getWorldLocation()
	{
		// A dirty node recomputes worldLocation here before returning it.
		update();
		return worldLocation;
	}

	public void accept(Renderer renderer)
	{
	}

	@Override
	protected void updateWorld()
	{
		worldLocation = getWorldTransform().transform(location);
	}


	@Override
	public Node copy()
	{
		return new Point(location);
	}
}
