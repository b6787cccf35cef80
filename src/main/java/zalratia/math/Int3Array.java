/*
 * Packs triples of ints into one flat array, entry index at slots index*3 to index*3+2; index 2,
 * pos 1 is element 7.
 */
package zalratia.math;

import java.nio.IntBuffer;

import zalratia.util.BufferUtil;

public class Int3Array {
	private int values[];
	
	public Int3Array( int size ) {
		values = new int[size*3];
	}
	
	public int get(int index, int pos) {
		return values[index*3+pos];
	}
	
	public void set(int index, int pos, int value) {
		values[index*3 + pos] = value;
	}
	
	public void set(int index, int v1, int v2, int v3) {
		set(index,0,v1);
		set(index,1,v2);
		set(index,2,v3);
	}
	
	public int getSize() {
		return values.length / 3;
	}
	
	public IntBuffer asDirectIntBuffer() {
		return BufferUtil.toDirectBuffer(values);
	}
}
