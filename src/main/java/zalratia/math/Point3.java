package zalratia.math;

public class Point3 {
	private float x;
	private float y;
	private float z;
	
	public Point3() {
	}
	
	public Point3(float x, float y, float z) {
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
	
	/**
	 * Returns this point moved by v.
	 */
	public Point3 add(Vector3 v) {
		return new Point3(x + v.getX(), y + v.getY(), z + v.getZ());
	}
	
	/**
	 * Returns the vector from p to this point.
	 */
	public Vector3 sub(Point3 p) {
		return new Vector3(x - p.x, y - p.y, z - p.z);
	}
	
	/**
	 * Linear: t = 0 gives this point, t = 1 gives p.
	 */
	public Point3 interpolate(Point3 p, float t) {
		return new Point3(x + (p.x - x) * t, y + (p.y - y) * t, z + (p.z - z) * t);
	}
}
