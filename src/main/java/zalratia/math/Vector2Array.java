/*
 * Holds a fixed number of 2D vectors in one float array, interleaved as x0, y0, x1, y1 and so on,
 * and gives that array to BufferUtil when a direct float buffer is needed.
 */
package zalratia.math;

import java.nio.FloatBuffer;

import zalratia.util.BufferUtil;

/** A fixed-size array of 2D vectors stored as packed floats. */
public class Vector2Array {
	
	/**
	 * Element i occupies slot 2*i for x and 2*i+1 for y; for example, index 3 maps to slots 6 and
	 * 7.
	 */
	private float[] values;
	
	public Vector2Array(int size) {
		values = new float[size * 2];
	}
	
	public int getSize() {
		return values.length / 2;
	}
	
	public void set(int index, float x, float y) {
		setX(index, x);
		setY(index, y);
	}
	
	public void set(int index, Vector2 v) {
		set(index, v.getX(), v.getY());
	}

	public float getX(int index){
		return values[2 * index];
	}
	
	public float getY(int index){
		return values[2 * index + 1];
	}

	public Vector2 get(int index){
		return new Vector2(getX(index), getY(index));
	}

	public void setX(int index, float value){
		values[2 * index] = value;
	}
	
	public void setY(int index, float value){
		values[2 * index + 1] = value;
	}
	
	public FloatBuffer asDirectFloatBuffer() {
		return BufferUtil.toDirectBuffer(values);
	}

}
