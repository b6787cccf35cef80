/*
 * Colored light that a Ray scene node positions and aims. Its spread, concentration and
 * attenuation start from fixed defaults and can be read through getters but have no setters.
 */
package zalratia.scene.light;

import zalratia.base.Color;
import zalratia.math.Vector3;
import zalratia.scene.Ray;

public class SpotLight extends LightBase
{
	private Ray ray;
	private float spread        = 180.0f;	// degrees
	private float concentration = 0.0f;
	private Vector3 attenuation = new Vector3(1.0f, 0.0f, 0.0f);


	public SpotLight(Color color, Ray ray)
	{
		super(color);
		this.ray = ray;
	}


	public Ray getRay()
	{
		return ray;
	}

	public float getSpread()
	{
		return spread;
	}

	public float getConcentration()
	{
		return concentration;
	}

	public Vector3 getAttenuation()
	{
		return attenuation;
	}
}
