package zalratia.math;

import java.nio.FloatBuffer;

import zalratia.util.BufferUtil;

/**
 * A 3D transform is described by 3x4 matrix whose last row consists of the
 * arguments {0; 0; 0; 1}, a 3D translation and a 3D rotation. The
 * class does not provide means of absorbing scaling into the matrix, but
 * provides the methods createScaleTransform and scaleThis.
 * <p>
 * Matrix values are stored internally in column-major order as an array of size
 * 16 by setting array[0] to M00, array[1] to M10 etc.&nbsp;and array[3] to
 * zero.
 * 
 * @see Quaternion
 */
public class Transform {

	/**
	 * The values of this transform in column-major order, cf.
	 * {@link #asDirectFloatBuffer}.
	 */
	private float[] values = new float[16];

	/**
	 * The direct float buffer containing the values of this matrix (lazily
	 * created).
	 */
	private FloatBuffer buffer;

	/**
	 * Set to true if the buffer needs updating.
	 */
	private boolean bufferDirty;

	/**
	 * Constructs a transform with the identity matrix.
	 */
	public Transform() {
		// The twelve arguments are the top three rows, given row by row. The fourth row {0, 0, 0,
		// 1} is implied.
		this(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
	}

	/**
	 * Constructs a transform with the translation component set to the given
	 * position and the rotation matrix set to the identity.
	 *
	 * @param translation
	 *            the translation.
	 */
	public Transform(Vector3 translation) {
		this(1, 0, 0, translation.getX(), 0, 1, 0, translation.getY(), 0, 0, 1,
				translation.getZ());
	}

	/**
	 * Constructs a transform with the given component values.
	 */
	public Transform(float v11, float v12, float v13, float v14, float v21,
			float v22, float v23, float v24, float v31, float v32, float v33,
			float v34) {
		// Argument vRC goes to values[(R-1) + (C-1)*4], so v14, v24 and v34 land at 12, 13 and 14,
		// the translation column. Entries 3, 7 and 11 keep their default zero and entry 15 is set
		// to 1. Constructors write the array directly, so changed() is not called during
		// construction.
		values[0] = v11;
		values[4] = v12;
		values[8] = v13;
		values[12] = v14;
		values[1] = v21;
		values[5] = v22;
		values[9] = v23;
		values[13] = v24;
		values[2] = v31;
		values[6] = v32;
		values[10] = v33;
		values[14] = v34;
		values[15] = 1.0f;
	}

	/**
	 * Sets the rotational component of this transform and leaves the
	 * translational component untouched.
	 */
	public Transform set(float v11, float v12, float v13, float v21, float v22,
			float v23, float v31, float v32, float v33) {
		// Only indices 0-2, 4-6 and 8-10 are written. The translation (12-14) and the fourth row
		// stay as they were.
		values[0] = v11;
		values[4] = v12;
		values[8] = v13;

		values[1] = v21;
		values[5] = v22;
		values[9] = v23;

		values[2] = v31;
		values[6] = v32;
		values[10] = v33;
		internalChanged();
		return this;
	}

	/**
	 * Sets all components of this transform.
	 */
	public Transform set(float v11, float v12, float v13, float v14,
			float v21, float v22, float v23, float v24, float v31, float v32,
			float v33, float v34) {
		values[0] = v11;
		values[4] = v12;
		values[8] = v13;
		values[12] = v14;

		values[1] = v21;
		values[5] = v22;
		values[9] = v23;
		values[13] = v24;

		values[2] = v31;
		values[6] = v32;
		values[10] = v33;
		values[14] = v34;
		internalChanged();
		return this;
	}

	/**
	 * Marks the buffer as outdated and tells subclasses that the transform has
	 * changed.
	 */
	private void internalChanged() {
		// Every mutator goes through here, so the next asDirectFloatBuffer call copies the new
		// values.
		bufferDirty = true;
		changed();
	}

	/**
	 * Invoked whenever this transform has changed.
	 */
	protected void changed() {
	}

	/**
	 * Sets the translation component of this transform and leaves the
	 * rotational component untouched.
	 *
	 * @return this transform
	 */
	public Transform setTranslation(Vector3 v) {
		values[12] = v.getX();
		values[13] = v.getY();
		values[14] = v.getZ();
		internalChanged();
		return this;
	}

	/**
	 * Sets the translation component of this transform and leaves the
	 * rotational component untouched.
	 *
	 * @return this transform
	 */
	public Transform setTranslation(Point3 v) {
		values[12] = v.getX();
		values[13] = v.getY();
		values[14] = v.getZ();
		internalChanged();
		return this;
	}

	/**
	 * Returns the value at the given index in column major order.
	 */
	public float getValue(int column, int row) {
		// Valid for column and row in 0..3. For example, getValue(3, 0) reads index 12, the x
		// translation.
		return values[row + column * 4];
	}

	/**
	 * Sets the value at the given index in column major order.
	 */
	public void setValue(int column, int row, float value) {
		// Values written into row 3 are kept in the array and the buffer, but mul, mulThis and
		// transform treat that row as {0, 0, 0, 1}.
		values[row + column * 4] = value;
		internalChanged();
	}

	/**
	 * Performs matrix multiplication of this left matrix and the given right
	 * matrix.
	 *
	 * @param tr
	 *            the right hand side transform.
	 * @return a newly created transform containing the result of the matrix
	 *         multiplication.
	 */
	public Transform mul(Transform tr) {
		// Both operands are treated as affine, and neither fourth row is read. The result's
		// translation is this rotation part times tr's translation, plus this translation. If this
		// translates by (1, 0, 0) and tr scales by 2, the result has diagonal 2 and translation
		// (1, 0, 0). The reverse order gives translation (2, 0, 0).
		return new Transform(values[0] * tr.values[0] + values[4]
				* tr.values[1] + values[8] * tr.values[2], values[0]
				* tr.values[4] + values[4] * tr.values[5] + values[8]
				* tr.values[6], values[0] * tr.values[8] + values[4]
				* tr.values[9] + values[8] * tr.values[10], values[0]
				* tr.values[12] + values[4] * tr.values[13] + values[8]
				* tr.values[14] + values[12], values[1] * tr.values[0]
				+ values[5] * tr.values[1] + values[9] * tr.values[2],
				values[1] * tr.values[4] + values[5] * tr.values[5]
						+ values[9] * tr.values[6], values[1] * tr.values[8]
						+ values[5] * tr.values[9] + values[9]
						* tr.values[10], values[1] * tr.values[12] + values[5]
						* tr.values[13] + values[9] * tr.values[14]
						+ values[13], values[2] * tr.values[0] + values[6]
						* tr.values[1] + values[10] * tr.values[2], values[2]
						* tr.values[4] + values[6] * tr.values[5] + values[10]
						* tr.values[6], values[2] * tr.values[8] + values[6]
						* tr.values[9] + values[10] * tr.values[10],
				values[2] * tr.values[12] + values[6] * tr.values[13]
						+ values[10] * tr.values[14] + values[14]);
	}

	/**
	 * Performs matrix multiplication of this left matrix and the given right
	 * matrix and assigns the result to this transform.
	 *
	 * @param tr
	 *            the right hand side transform.
	 * @return this transform
	 */
	public Transform mulThis(Transform tr) {
		// All twelve arguments are evaluated before set writes anything, so reading this array
		// here gives the old values, even when tr is this.
		return set(values[0] * tr.values[0] + values[4] * tr.values[1]
				+ values[8] * tr.values[2], values[0] * tr.values[4]
				+ values[4] * tr.values[5] + values[8] * tr.values[6], values[0]
				* tr.values[8] + values[4] * tr.values[9] + values[8]
				* tr.values[10], values[0] * tr.values[12] + values[4]
				* tr.values[13] + values[8] * tr.values[14] + values[12],
				values[1] * tr.values[0] + values[5] * tr.values[1]
						+ values[9] * tr.values[2], values[1] * tr.values[4]
						+ values[5] * tr.values[5] + values[9] * tr.values[6],
				values[1] * tr.values[8] + values[5] * tr.values[9]
						+ values[9] * tr.values[10], values[1] * tr.values[12]
						+ values[5] * tr.values[13] + values[9]
						* tr.values[14] + values[13], values[2] * tr.values[0]
						+ values[6] * tr.values[1] + values[10]
						* tr.values[2], values[2] * tr.values[4] + values[6]
						* tr.values[5] + values[10] * tr.values[6], values[2]
						* tr.values[8] + values[6] * tr.values[9] + values[10]
						* tr.values[10], values[2] * tr.values[12] + values[6]
						* tr.values[13] + values[10] * tr.values[14]
						+ values[14]);
	}

	/**
	 * Sets the rotation component of this transform to the given quaternion and
	 * leaves the translation component untouched.
	 *
	 * @return this transform
	 */
	public Transform setRotation(Quaternion q) {
		// The result is a pure rotation only for a unit quaternion; other lengths also scale. The
		// identity quaternion (w=1, x=y=z=0) gives the identity matrix.
		float w = q.getW();
		float x = q.getX();
		float y = q.getY();
		float z = q.getZ();
		float xy = 2 * x * y;
		float xz = 2 * x * z;
		float yz = 2 * y * z;
		float wx = 2 * w * x;
		float wy = 2 * w * y;
		float wz = 2 * w * z;
		float x2 = 2 * x * x;
		float y2 = 2 * y * y;
		float z2 = 2 * z * z;
		return set(1 - y2 - z2, xy - wz, xz + wy, xy + wz, 1 - x2 - z2,
				yz - wx, xz - wy, yz + wx, 1 - x2 - y2);
	}

	/**
	 * Transforms the given vector and returns the result in a newly created
	 * vector.
	 */
	public Vector3 transform(Vector3 v) {
		// Directions ignore the translation column, unlike transform(Point3).
		return new Vector3(values[0] * v.getX() + values[4] * v.getY()
				+ values[8] * v.getZ(), values[1] * v.getX() + values[5]
				* v.getY() + values[9] * v.getZ(), values[2] * v.getX()
				+ values[6] * v.getY() + values[10] * v.getZ());
	}

	/**
	 * Transforms the given point and returns the result in a newly created
	 * point.
	 */
	public Point3 transform(Point3 p) {
		return new Point3(values[0] * p.getX() + values[4] * p.getY()
				+ values[8] * p.getZ() + values[12], values[1] * p.getX()
				+ values[5] * p.getY() + values[9] * p.getZ() + values[13],
				values[2] * p.getX() + values[6] * p.getY() + values[10]
						* p.getZ() + values[14]);
	}

	/**
	 * Returns the values of this transform in a direct float buffer in
	 * column-major order, i.e. [M00 M10 M20 M30 M01 M11 M21 ...].<br>
	 * <br>
	 * The float buffer is lazily created and should not be stored locally.
	 */
	public FloatBuffer asDirectFloatBuffer() {
		// A new buffer holds no values yet, so it is marked dirty to force the first copy.
		if (buffer == null) {
			buffer = BufferUtil.createDirectFloatBuffer(16);
			bufferDirty = true;
		}
		if (bufferDirty) {
			// put writes 16 floats from the current position. flip then sets position 0 and limit
			// 16, so readers see exactly the matrix. The same buffer is returned each time and is
			// overwritten after the next change.
			buffer.put(values);
			buffer.flip();
			bufferDirty = false;
		}
		return buffer;
	}

	/**
	 * Sets this transform to represent the identity transform.
	 */
	public Transform setUnitTransform() {
		// Also resets the translation, because the twelve-argument set is used.
		return set(1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0);
	}

	/**
	 * Multiplies this matrix with the translation matrix for the given
	 * vector.
	 * 
	 * @param translation
	 *            the translation.
	 * @return this transform
	 */
	public Transform translateMulThis(Vector3 translation) {
		// Computes this * T(translation). The offset is taken in local axes and goes through the
		// rotation and scale part before it is added. With a uniform scale of 2 and translation
		// (1, 0, 0), values[12] grows by 2.
		values[12] += translation.getX() * values[0] + translation.getY()
				* values[4] + translation.getZ() * values[8];
		values[13] += translation.getX() * values[1] + translation.getY()
				* values[5] + translation.getZ() * values[9];
		values[14] += translation.getX() * values[2] + translation.getY()
				* values[6] + translation.getZ() * values[10];
		internalChanged();
		return this;
	}

	/**
	 * Returns the translation transform with the given x-, y-, and z-component.
	 */
	public static Transform createTranslateTransform(float x, float y, float z) {
		return new Transform(1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z);
	}

	/**
	 * Returns a uniform scaling transform with the given value.
	 */
	public static Transform createScaleTransform(float scale) {
		return new Transform(scale, 0, 0, 0, 0, scale, 0, 0, 0, 0, scale, 0);
	}

	/**
	 * The angle is in radians. This is the matrix that xRotateThis multiplies by on the right.
	 */
	public static Transform createXRotationTransform(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		return new Transform(1, 0, 0, 0, 0, cos, -sin, 0, 0, sin, cos, 0);
	}

	/**
	 * The angle is in radians. The -sin sits in row 1, column 3, matching the matrix yRotateThis
	 * multiplies by.
	 */
	public static Transform createYRotationTransform(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		return new Transform(cos, 0, -sin, 0, 0, 1, 0, 0, sin, 0, cos, 0);
	}

	/**
	 * Sets the rotational component of this transform to a rotation around
	 * the given normalised axis by the given angle in radians and leaves the
	 * translation component untouched.
	 * 
	 * @param axis
	 *            the axis.
	 * @param angle
	 *            the angle.
	 * @return this transform
	 */
	public Transform setRotation(Vector3 axis, float angle) {
		// Rodrigues form. The axis must be unit length, or the result is not a pure rotation. An
		// angle of 0 gives c=1, s=0 and u=0, hence the identity.
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		float u = 1 - c;
		float x = axis.getX();
		float y = axis.getY();
		float z = axis.getZ();
		float yxu = y * x * u;
		float zyu = z * y * u;
		float zxu = z * x * u;
		float zs = z * s;
		float xs = x * s;
		float ys = y * s;
		return set(x * x * u + c, yxu - zs, zxu + ys, yxu + zs, y * y * u + c,
				zyu - xs, zxu - ys, zyu + xs, z * z * u + c);
	}

	/**
	 * Multiplies this matrix with a uniform scaling matrix.
	 * 
	 * @param scale
	 *            the scale factor.
	 * @return this transform
	 */
	public Transform scaleThis(float scale) {
		return scaleThis(scale, scale, scale);
	}

	/**
	 * Multiplies this matrix with a scaling matrix with the given factors on
	 * the diagonal.
	 * 
	 * @param xScale
	 * @param yScale
	 * @param zScale
	 * @return this transform
	 */
	public Transform scaleThis(float xScale, float yScale, float zScale) {
		// Scales columns, i.e. this * diag(xScale, yScale, zScale). The translation (12-14) is not
		// scaled. The identity scaled by (2, 3, 4) has diagonal 2, 3, 4.
		values[0] *= xScale;
		values[1] *= xScale;
		values[2] *= xScale;
		values[4] *= yScale;
		values[5] *= yScale;
		values[6] *= yScale;
		values[8] *= zScale;
		values[9] *= zScale;
		values[10] *= zScale;
		internalChanged();
		return this;
	}

	/**
	 * Multiplies this matrix with the rotation about the x-axis by the given
	 * angle.
	 * 
	 * @param angle
	 * @return this transform
	 */
	public Transform xRotateThis(float angle) {
		// Right-multiplies by the matrix of createXRotationTransform. Only columns 1 and 2 change
		// and the translation stays, so the rotation happens in local axes.
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float t;
		// t keeps the old column-1 entry, because values[4] is overwritten before values[8] needs
		// it.
		t = values[4];
		values[4] = values[4] * cos + values[8] * sin;
		values[8] = values[8] * cos - t * sin;
		t = values[5];
		values[5] = values[5] * cos + values[9] * sin;
		values[9] = values[9] * cos - t * sin;
		t = values[6];
		values[6] = values[6] * cos + values[10] * sin;
		values[10] = values[10] * cos - t * sin;
		internalChanged();
		return this;
	}

	/**
	 * Multiplies this matrix with the rotation about the y-axis by the given
	 * angle.
	 * 
	 * @param angle
	 * @return this transform
	 */
	public Transform yRotateThis(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float t;
		t = values[0];
		values[0] = values[0] * cos + values[8] * sin;
		values[8] = values[8] * cos - t * sin;
		t = values[1];
		values[1] = values[1] * cos + values[9] * sin;
		values[9] = values[9] * cos - t * sin;
		t = values[2];
		values[2] = values[2] * cos + values[10] * sin;
		values[10] = values[10] * cos - t * sin;
		internalChanged();
		return this;
	}

	/**
	 * The angle is in radians. This matches the matrix that zRotateThis multiplies by.
	 */
	public static Transform createZRotationTransform(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		return new Transform(cos, sin, 0, 0, -sin, cos, 0, 0, 0, 0, 1, 0);
	}

	/**
	 * Multiplies this matrix with the rotation about the z-axis by the given
	 * angle.
	 * 
	 * @param angle
	 * @return this transform
	 */
	public Transform zRotateThis(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		float t;
		t = values[0];
		values[0] = values[0] * cos - values[4] * sin;
		values[4] = values[4] * cos + t * sin;
		t = values[1];
		values[1] = values[1] * cos - values[5] * sin;
		values[5] = values[5] * cos + t * sin;
		t = values[2];
		values[2] = values[2] * cos - values[6] * sin;
		values[6] = values[6] * cos + t * sin;
		internalChanged();
		return this;
	}

	/** Returns a copy of this transform rotated about the x-axis. */
	public Transform xRotate(float angle) {
		// Gives the same result as xRotateThis, but this transform is left unchanged.
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		return new Transform(values[0], values[4] * cos + values[8] * sin,
				values[8] * cos - values[4] * sin, values[12], values[1],
				values[5] * cos + values[9] * sin, values[9] * cos - values[5]
						* sin, values[13], values[2], values[6] * cos
						+ values[10] * sin, values[10] * cos - values[6] * sin,
				values[14]);
	}

	/** Returns a copy of this transform rotated about the y-axis. */
	public Transform yRotate(float angle) {
		float cos = (float) Math.cos(angle);
		float sin = (float) Math.sin(angle);
		return new Transform(values[0] * cos + values[8] * sin, values[4],
				values[8] * cos - values[0] * sin, values[12], values[1] * cos
						+ values[9] * sin, values[5], values[9] * cos
						- values[1] * sin, values[13], values[2] * cos
						+ values[10] * sin, values[6], values[10] * cos
						- values[2] * sin, values[14]);
	}

	/**
	 * Multiplies this matrix with the rotation around the given normalised
	 * axis by the given angle in radians and assigns the result to this
	 * transform.
	 * 
	 * @param axis
	 *            the axis.
	 * @param angle
	 *            the angle.
	 * @return this transform
	 */
	public Transform rotateThis(Vector3 axis, float angle) {
		// Uses the same matrix as setRotation(Vector3, float), but applies it on the right instead
		// of replacing the rotation. The translation is kept.
		float c = (float) Math.cos(angle);
		float s = (float) Math.sin(angle);
		float u = 1 - c;
		float x = axis.getX();
		float y = axis.getY();
		float z = axis.getZ();
		float yxu = y * x * u;
		float zyu = z * y * u;
		float zxu = z * x * u;
		float zs = z * s;
		float xs = x * s;
		float ys = y * s;
		return mulThis(x * x * u + c, yxu - zs, zxu + ys, yxu + zs, y * y * u
				+ c, zyu - xs, zxu - ys, zyu + xs, z * z * u + c);
	}

	/**
	 * Performs matrix multiplication of the rotational part of this left
	 * matrix and the given right 3x3 matrix and assigns the result to this
	 * transform.
	 * 
	 * @return this transform
	 */
	public Transform mulThis(float v11, float v12, float v13, float v21,
			float v22, float v23, float v31, float v32, float v33) {
		// Each row is saved before writing, because all three new entries of a row need its three
		// old ones.
		float v1 = this.values[0];
		float v2 = this.values[4];
		float v3 = this.values[8];
		this.values[0] = v1 * v11 + v2 * v21 + v3 * v31;
		this.values[4] = v1 * v12 + v2 * v22 + v3 * v32;
		this.values[8] = v1 * v13 + v2 * v23 + v3 * v33;
		v1 = this.values[1];
		v2 = this.values[5];
		v3 = this.values[9];
		this.values[1] = v1 * v11 + v2 * v21 + v3 * v31;
		this.values[5] = v1 * v12 + v2 * v22 + v3 * v32;
		this.values[9] = v1 * v13 + v2 * v23 + v3 * v33;
		v1 = this.values[2];
		v2 = this.values[6];
		v3 = this.values[10];
		this.values[2] = v1 * v11 + v2 * v21 + v3 * v31;
		this.values[6] = v1 * v12 + v2 * v22 + v3 * v32;
		this.values[10] = v1 * v13 + v2 * v23 + v3 * v33;
		internalChanged();
		return this;
	}

	/**
	 * Sets this transform to the given transform.
	 * 
	 * @param transform
	 *            the transform to copy.
	 * @return this transform.
	 */
	public Transform set(Transform transform) {
		// Only the top three rows are copied. Passing this is harmless, since all arguments are
		// read first.
		return set(transform.values[0], transform.values[4],
				transform.values[8], transform.values[12],
				transform.values[1], transform.values[5],
				transform.values[9], transform.values[13],
				transform.values[2], transform.values[6],
				transform.values[10], transform.values[14]);
	}

}
