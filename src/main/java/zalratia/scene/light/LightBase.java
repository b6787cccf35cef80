/*
 * Keeps the color passed in at construction and returns it from getColor for the concrete light
 * types.
 */
package zalratia.scene.light;

import zalratia.base.Color;
import zalratia.renderer.Renderer;

public abstract class LightBase implements Light
{
	private Color color;

	protected LightBase(Color color)
	{
		this.color = color;
	}

    @Override
    public Color getColor()
    {
        return color;
    }

	public void render(Renderer renderer)
	{
	}
}
