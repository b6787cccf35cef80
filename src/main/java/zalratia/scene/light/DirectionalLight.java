/*
 * Colored light whose direction is held in a Line scene node, so the Line's getWorldDirection
 * gives that direction in world space.
 */
package zalratia.scene.light;

import zalratia.base.Color;
import zalratia.math.Vector3;
import zalratia.scene.Line;

public class DirectionalLight extends LightBase
{
	private Line direction;


	public DirectionalLight(Color color, Vector3 direction)
	{
		this(color, new Line(direction));
	}

	public DirectionalLight(Color color, Line direction)
	{
		super(color);
		this.direction = direction;
	}


	public Line getDirection()
	{
		return direction;
	}
}
