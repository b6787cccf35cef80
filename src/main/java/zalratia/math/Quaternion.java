package zalratia.math;

/**
 * A rotation as w + xi + yj + zk; see Transform.setRotation.
 */
public class Quaternion {
	private float w;
	private float x;
	private float y;
	private float z;
	
	private Quaternion(float w, float x, float y, float z) {
		this.w = w;
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	/**
	 * The rotation by angle radians about the normalised axis.
	 */
	public Quaternion(Vector3 axis, float angle) {
		this((float) Math.cos(angle / 2), 0, 0, 0);
		float s = (float) Math.sin(angle / 2);
		x = axis.getX() * s;
		y = axis.getY() * s;
		z = axis.getZ() * s;
	}
	
	public float getW() {
		return w;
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
	
	public Quaternion normalizeThis() {
		float s = 1 / (float) Math.sqrt(w * w + x * x + y * y + z * z);
		w *= s;
		x *= s;
		y *= s;
		z *= s;
		return this;
	}
	
	/**
	 * Normalised linear blend from this (t = 0) to q (t = 1), taken the shorter way round: q and -q
	 * are the same rotation, so q is negated when the two point apart.
	 */
	public Quaternion interpolate(Quaternion q, float t) {
		float sign = w * q.w + x * q.x + y * q.y + z * q.z < 0 ? -1 : 1;
		float u = 1 - t;
		return new Quaternion(w * u + sign * q.w * t, x * u + sign * q.x * t, y * u + sign * q.y * t,
				z * u + sign * q.z * t).normalizeThis();
	}
}
