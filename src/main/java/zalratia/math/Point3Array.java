/*
 * Stores points as consecutive x, y, z floats in one array, with point i at slots 3i to 3i+2; the
 * size is fixed at construction.
 */
package zalratia.math;

import java.nio.FloatBuffer;

import zalratia.util.BufferUtil;

public class Point3Array {
	private float[] values;
	
	public Point3Array( int size ) {
		values = new float[size* 3];
	}
	
	public int getSize() {
		return values.length / 3;
	}
	
	public void set(int index, float x, float y, float z ) {
		setX(index, x);
		setY(index, y);
		setZ(index, z);
	}
	
	public void set(int index, Point3 v) {
		set(index, v.getX(), v.getY(), v.getZ());
	}
	
	public float getX(int index) {
		return values[3*index];
	}
	
	public float getY(int index) {
		return values[3*index+1];
	}
	
	public float getZ(int index) {
		return values[3*index+2];
	}
	
	public void setX( int index, float value ) {
		values[3*index] = value;
	}
	
	public void setY( int index, float value ) {
		values[3*index+1] = value;
	}
	
	public void setZ( int index, float value ) {
		values[3*index+2] = value;
	}
	
	/**
	 * Offsets the stored point in place, so (1,2,3) plus (1,0,0) becomes (2,2,3).
	 */
	public void add( int index, Vector3 v ) {
		setX(index, getX(index) + v.getX());
		setY(index, getY(index) + v.getY());
		setZ(index, getZ(index) + v.getZ());
	}
	
	/**
	 * Builds a new Point3 from the stored floats, so changing the result leaves the array
	 * unchanged.
	 */
	public Point3 get(int index) {
		return new Point3(getX(index), getY(index), getZ(index));
	}
	
	public FloatBuffer asDirectFloatBuffer() {
		return BufferUtil.toDirectBuffer(values);
	}
}
