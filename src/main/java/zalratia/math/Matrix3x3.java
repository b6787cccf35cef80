/*
 * 3x3 float matrix stored column-major in a flat array, with element (row, col) at col*3+row.
 * Methods ending in This change the matrix and return it for chaining, while the plain variants
 * copy first and return a new matrix.
 */
package zalratia.math;

public class Matrix3x3 {
	public static final Matrix3x3 IDENTITY = new Matrix3x3();
	
	private float values[]; 
	
	public Matrix3x3() {
		values = new float[9];
		values[0] = 1;
		values[4] = 1;
		values[8] = 1;
	}
	
	public Matrix3x3(Matrix3x3 m) {
		values = new float[9];
		
		System.arraycopy(m.values, 0, values, 0, 9);
	}
	
	/**
	 * Arguments read row by row as written, and each goes to its column-major slot; v01 lands at
	 * index 3.
	 */
	public Matrix3x3( float v00, float v01, float v02,
					  float v10, float v11, float v12,
					  float v20, float v21, float v22 ) {
		values = new float[9];
		
		values[0] = v00;
		values[1] = v10;
		values[2] = v20;
		
		values[3] = v01;
		values[4] = v11;
		values[5] = v21;
		
		values[6] = v02;
		values[7] = v12;
		values[8] = v22;
	}
	
	/**
	 * Keeps the given array itself, so later writes through either side show in both.
	 */
	public Matrix3x3( float values[] ) { this.values = values; }
	
	public Matrix3x3 mulThis(float value) {
		for( int i = 0; i < 9; i++ )
			values[i] *= value;
		
		return this;
	}
	
	public Matrix3x3 mul(float value) {
		Matrix3x3 result = new Matrix3x3(this);
		
		return result.mulThis(value);
	}
	
	/**
	 * Returns this times m: entry (row, column) is this row dotted with m's column, written column
	 * by column to match the storage order.
	 */
	public Matrix3x3 mul(Matrix3x3 m) {
		float[] v = new float[9];
		
		int c = 0;
		for( int column = 0; column < 3; column++ )
			for( int row = 0; row < 3; row++ )
				v[c++] = getRow(row).dot(m.getColumn(column)); 
		
		return new Matrix3x3(v);
	}
	
	public Vector3 getRow(int row) {
		return new Vector3(values[row],values[row+3], values[row+6]);
	}
	
	public Vector3 getColumn(int column) {
		int index = column * 3;
		
		return new Vector3( values[index], values[index+1], values[index+2] );
	}
	
	public Matrix3x3 addToThis(Matrix3x3 m) {
		for( int i = 0; i < 9; i++ )
			values[i] += m.values[i];
		
		return this;
	}
	
	public Matrix3x3 add(Matrix3x3 m) {
		Matrix3x3 result = new Matrix3x3(this);
		
		return result.addToThis(m);
	}
	
	public Matrix3x3 subFromThis(Matrix3x3 m) {
		for( int i = 0; i < 9; i++ )
			values[i] -= m.values[i];
		
		return this;
	}
	
	public Matrix3x3 sub(Matrix3x3 m) {
		Matrix3x3 result = new Matrix3x3(this);
		
		return result.subFromThis(m);
	}
	
	/**
	 * Places the matrix in the upper-left of a 4x4 identity, passing elements in row order.
	 */
	public Matrix4x4 extendTo4x4() {
		return new Matrix4x4(
				values[0], values[3], values[6], 0,
				values[1], values[4], values[7], 0,
				values[2], values[5], values[8], 0,
				0,         0,         0,         1
		);
	}
}
