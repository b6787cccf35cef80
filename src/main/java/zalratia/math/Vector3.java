package zalratia.math;

/**
 * The ...This methods change this vector and return it; the others return a new vector.
 */
public class Vector3 {
	private float x;
	private float y;
	private float z;
	
	public Vector3() {
	}
	
	public Vector3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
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
	
	public void setZ(float z) {
		this.z = z;
	}
	
	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
	
	public Vector3 sub(Vector3 v) {
		return new Vector3(x - v.x, y - v.y, z - v.z);
	}
	
	public Vector3 addToThis(Vector3 v) {
		return set(x + v.x, y + v.y, z + v.z);
	}
	
	public Vector3 scaleThis(float scale) {
		return set(x * scale, y * scale, z * scale);
	}
	
	/**
	 * Sets this vector to this × v.
	 */
	public Vector3 crossThis(Vector3 v) {
		return set(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x);
	}
	
	/**
	 * A zero vector gives NaN components.
	 */
	public Vector3 normalizeThis() {
		return scaleThis(1 / (float) Math.sqrt(dot(this)));
	}
	
	public float dot(Vector3 v) {
		return x * v.x + y * v.y + z * v.z;
	}
	
	public Vector2 getXZ() {
		return new Vector2(x, z);
	}
}
