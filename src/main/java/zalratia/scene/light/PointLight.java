/*
 * Colored light placed at a Point scene node, with attenuation coefficients.
 */
package zalratia.scene.light;

import zalratia.base.Color;
import zalratia.math.Vector3;
import zalratia.scene.Point;

public class PointLight extends LightBase
{
	private Point   point;
	/**
	 * getAttenuation returns this same vector, so callers can change the coefficients in place.
	 */
	private Vector3 attenuation = new Vector3(1.0f, 0.0f, 0.0f);	 // c, l, q

	public PointLight(Color color, Point point)
	{
		super(color);
		this.point = point;
	}


	public Point getLocation()
	{
		return point;
	}

	public Vector3 getAttenuation()
	{
		return attenuation;
	}


}
