/*
 * Childless scene node that carries a direction vector. Its world direction is computed lazily by
 * passing the local direction through the world transform, and it is refreshed only after
 * setDirection or a parent change marks the node dirty.
 */
package zalratia.scene;

import zalratia.math.Vector3;
import zalratia.renderer.Renderer;

public class Line extends AbstractLeaf
{
	public Line(Vector3 direction)
	{
		setDirection(direction);
	}

	private Vector3 direction = new Vector3();
	public Vector3 getDirection()
	{
	    return direction;
	}
    public void setDirection(Vector3 direction)
    {
        this.direction = direction;
        setDirty();
    }

    private Vector3 worldDirection;
    public Vector3 getWorldDirection()
	{
		// update() calls updateWorld only when the node has been marked dirty since the last
		// refresh.
		update();
		return worldDirection;
	}

	public void accept(Renderer renderer)
	{
	}

	@Override
	protected void updateWorld()
	{
		worldDirection = getWorldTransform().transform(direction);
	}


	@Override
	public Node copy()
	{
		return new Line(direction);
	}
}
