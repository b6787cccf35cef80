/*
 * Light defined only by its color, with no position or direction.
 */
package zalratia.scene.light;

import zalratia.base.Color;

public class AmbientLight extends LightBase
{
	public AmbientLight(Color color)
	{
		super(color);
	}
}
