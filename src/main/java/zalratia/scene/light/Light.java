/*
 * Common contract for scene lights: each one reports a color.
 */
package zalratia.scene.light;

import zalratia.base.Color;

public interface Light 
{
	public Color getColor();
}
