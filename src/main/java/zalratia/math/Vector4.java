/*
 * Holds four floats set once by the constructor, with no setters, and a dot product that sums the
 * four componentwise products.
 */
package zalratia.math;

public class Vector4 {
	private float x;
	private float y;
	private float z;
	private float w;
	
	public Vector4(float x, float y, float z, float w) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.w = w;
	}
	
	public float getX() {
		return x;
	}
	
	public float getY() {
		return y;
	}
	
	public float getZ() {
		return z;
	}
	
	public float getW() {
		return w;
	}
	
	public float dot(Vector4 v) {
		return x * v.x + y * v.y + z * v.z + w * v.w;
	}
}
