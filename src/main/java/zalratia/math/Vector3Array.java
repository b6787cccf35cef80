/*
 * Holds a fixed number of 3D vectors in one float array, interleaved as x, y, z per element, with
 * per-component accessors, in-place addition, and conversion to a direct float buffer through
 * BufferUtil.
 */
package zalratia.math;

import java.nio.FloatBuffer;

import zalratia.util.BufferUtil;

/** A fixed-size array of 3D vectors stored as packed floats. */
public class Vector3Array {
	
	/**
	 * Element i occupies slots 3*i, 3*i+1 and 3*i+2; for example, index 2 maps to slots 6, 7 and
	 * 8.
	 */
	private float[] values;
	
	public Vector3Array(int size) {
		values = new float[size * 3];
	}
	
	public int getSize() {
		return values.length / 3;
	}
	
	public void set(int index, float x, float y, float z) {
		setX(index, x);
		setY(index, y);
		setZ(index, z);
	}
	
	public void set(int index, Vector3 v) {
		set(index, v.getX(), v.getY(), v.getZ());
	}

	public float getX(int index){
		return values[3 * index];
	}
	
	public float getY(int index){
		return values[3 * index + 1];
	}
	
	public float getZ(int index){
		return values[3 * index + 2];
	}
	
	public void setX(int index, float value){
		values[3 * index] = value;
	}
	
	public void setY(int index, float value){
		values[3 * index + 1] = value;
	}
	
	public void setZ(int index, float value){
		values[3 * index + 2] = value;
	}

	/**
	 * Adds v to the stored vector component by component in place, reading and writing each slot
	 * through the accessors; an index at or beyond getSize() throws ArrayIndexOutOfBoundsException
	 * on the first read.
	 */
	public void add(int index, Vector3 v) {
		setX(index, getX(index) + v.getX());
		setY(index, getY(index) + v.getY());
		setZ(index, getZ(index) + v.getZ());		
	}

	public Vector3 get(int index){
		return new Vector3(getX(index), getY(index), getZ(index));
	}
	
	public FloatBuffer asDirectFloatBuffer() {
		return BufferUtil.toDirectBuffer(values);
	}

}
