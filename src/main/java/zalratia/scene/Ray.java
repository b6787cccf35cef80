/*
 * Point that also carries a direction. Its world update first refreshes the inherited world
 * location, then transforms the direction, so both world values are rebuilt together after any
 * dirty marking.
 */
package zalratia.scene;

import zalratia.math.Point3;
import zalratia.math.Vector3;

public class Ray extends Point
{
	/**
	 * This +Z default is always replaced, because the constructor calls setDirection.
	 */
	private Vector3 direction = new Vector3(0.0f, 0.0f, 1.0f);


	public Ray(Point3 location, Vector3 direction)
    {
        super(location);
        setDirection(direction);
    }

    public void setDirection(Vector3 direction)
	{
		this.direction = direction;
		setDirty();
	}

    public Vector3 getDirection()
	{
		return direction;
	}

    private Vector3 worldDirection;
    public Vector3 getWorldDirection()
	{
		update();
		return worldDirection;
	}

    @Override
	protected void updateWorld()
	{
		super.updateWorld();
		worldDirection = getWorldTransform().transform(direction);
	}


	@Override
	public Node copy()
	{
		return new Ray(getLocation(), getDirection());
	}
}
