/*
 * A fixed pair of floats; Vector3.getXZ fills it from x and z.
 */
package zalratia.math;

public class Vector2 {
	private float x;
	private float y;
	
	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
}
