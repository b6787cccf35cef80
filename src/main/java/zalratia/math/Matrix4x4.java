/*
 * 4x4 float transform stored column-major, with element (row, col) at col*4+row and the
 * translation in slots 12 to 14. Static factories build scale, axis rotation and translation
 * matrices, and mul combines them. apply and mul(Vector3) transform points as if w were 1.
 */
package zalratia.math;

import java.io.Serializable;
import java.nio.FloatBuffer;

import zalratia.util.BufferUtil;

public class Matrix4x4 implements Serializable {
	private float values[];
	
	public Matrix4x4() {
		values = new float[16];
		values[0] = 1;
		values[5] = 1;
		values[10] = 1;
		values[15] = 1;
	}
	
	/**
	 * Each Vector4 is a row, so row r's x, y, z and w go to slots r, 4+r, 8+r and 12+r.
	 */
	public Matrix4x4( Vector4 row0, Vector4 row1, Vector4 row2, Vector4 row3 ) {
		values    = new float[16];
		values[0] = row0.getX();
		values[1] = row1.getX();
		values[2] = row2.getX();
		values[3] = row3.getX();
		values[4] = row0.getY();
		values[5] = row1.getY();
		values[6] = row2.getY();
		values[7] = row3.getY();
		values[8] = row0.getZ();
		values[9] = row1.getZ();
		values[10] = row2.getZ();
		values[11] = row3.getZ();
		values[12] = row0.getW();
		values[13] = row1.getW();
		values[14] = row2.getW();
		values[15] = row3.getW();
	}
	
	/**
	 * Arguments come row by row and go to column-major slots; v03 becomes slot 12.
	 */
	public Matrix4x4( float v00, float v01, float v02, float v03,
					  float v10, float v11, float v12, float v13,
					  float v20, float v21, float v22, float v23,
					  float v30, float v31, float v32, float v33 ) {
		values = new float[16];
		
		values[0] = v00;
		values[4] = v01;
		values[8] = v02;
		values[12] = v03;
		
		values[1] = v10;
		values[5] = v11;
		values[9] = v12;
		values[13] = v13;
		
		values[2] = v20;
		values[6] = v21;
		values[10] = v22;
		values[14] = v23;
		
		values[3] = v30;
		values[7] = v31;
		values[11] = v32;
		values[15] = v33;
	}
	
	public Matrix4x4( float values[] ) { this.values = values; }
	
	/**
	 * Copies all 16 values into the existing array, so holders of getData see the update.
	 */
	public void set(Matrix4x4 m) {
		System.arraycopy(m.values, 0, values, 0, 16);
	}
	
	/**
	 * Treats the point as w = 1 and ignores the bottom row, so there is no perspective divide;
	 * translating by (1, 2, 3) moves (0, 0, 0) to (1, 2, 3).
	 */
	public Vector3 apply( Vector3 vector3 ) {
		float x = values[0] * vector3.getX() + values[4] * vector3.getY() + values[8] * vector3.getZ() + values[12];
		float y = values[1] * vector3.getX() + values[5] * vector3.getY() + values[9] * vector3.getZ() + values[13];
		float z = values[2] * vector3.getX() + values[6] * vector3.getY() + values[10] * vector3.getZ() + values[14];
		return new Vector3( x, y, z );
	}
	
	/**
	 * Returns this times m, so m acts on a point first: translate(1,0,0).mul(scale 2) maps (1,0,0)
	 * to (3,0,0).
	 */
	public Matrix4x4 mul(Matrix4x4 m) {
		float[] v = new float[16];
		
		int c = 0;
		for( int column = 0; column < 4; column++ )
			for( int row = 0; row < 4; row++ )
				v[c++] = getRow(row).dot(m.getColumn(column));
		
		return new Matrix4x4(v);
	}
	
	/**
	 * Returns the live array; writes to it change the matrix.
	 */
	public float[] getData() {
		return values;
	}
	
	public Vector4 getRow( int i ) {
		return new Vector4( values[i], values[4+i], values[8+i], values[12+i] );
	}
	
	public Vector4 getColumn( int i ) {
		int index = i*4;
		
		return new Vector4( values[index], values[index+1], values[index+2], values[index+3] );
	}
	
	/**
	 * Gives the same result as apply.
	 */
	public Vector3 mul( Vector3 v ) {
		return new Vector3( values[0] * v.getX() + values[4] * v.getY() + values[8]  * v.getZ() + values[12],
				values[1] * v.getX() + values[5] * v.getY() + values[9]  * v.getZ() + values[13],
				values[2] * v.getX() + values[6] * v.getY() + values[10] * v.getZ() + values[14] );
	}
	
	public FloatBuffer asDirectFloatBuffer() {
		return BufferUtil.toDirectBuffer(values);
	}
	
	/**
	 * Overwrites only the top three entries of the last column, leaving the rest untouched.
	 */
	public void setTranslation( Vector3 v ) {
		values[12] = v.getX();
		values[13] = v.getY();
		values[14] = v.getZ();
	}
	
	public static Matrix4x4 createScaleTransform( float scale ) {
		return new Matrix4x4( scale, 0.0f, 0.0f, 0.0f,
				0.0f, scale, 0.0f, 0.0f,
				0.0f, 0.0f, scale, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f );
	}
	
	/*
	 * | cos  sin 0 0 |
	 * | -sin cos 0 0 |
	 * | 0    0   1 0 |
	 * | 0    0   0 1 |
	 */
	public static Matrix4x4 createZRotationTransform( float angle ) {
		// Angles are radians, as Math.cos and Math.sin expect; with angle pi/2 this maps (1,0,0)
		// to about (0,-1,0).
		float cos = (float)Math.cos(angle);
		float sin = (float)Math.sin(angle);
		
		return new Matrix4x4( cos, sin,  0.0f, 0.0f,
				-sin, cos,  0.0f, 0.0f,
				0.0f, 0.0f, 1.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f );
	}
	
	/*
	 * | 1   0    0   0 |
	 * | 0   cos -sin 0 |
	 * | 0   sin cos  0 |
	 * | 0   0    0   1 |
	 */
	public static Matrix4x4 createXRotationTransform( float angle ) {
		// With angle pi/2 this maps (0,1,0) to about (0,0,1).
		float cos = (float)Math.cos(angle);
		float sin = (float)Math.sin(angle);
		
		return new Matrix4x4( 1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, cos,  -sin, 0.0f,
				0.0f, sin,  cos, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f );
	}
	
	/*
	 * | cos 0   -sin 0 |
	 * | 0   1   0    0 |
	 * | sin 0   cos  0 |
	 * | 0   0   0    1 |
	 */
	public static Matrix4x4 createYRotationTransform( float angle ) {
		// With angle pi/2 this maps (1,0,0) to about (0,0,1).
		float cos = (float)Math.cos(angle);
		float sin = (float)Math.sin(angle);
		
		return new Matrix4x4( cos,  0.0f, -sin, 0.0f,
				0.0f, 1.0f, 0.0f, 0.0f,
				sin,  0.0f, cos,  0.0f,
				0.0f, 0.0f, 0.0f, 1.0f );
	}
	
	/**
	 * dx, dy and dz fill the last column, which apply adds after the linear part.
	 */
	public static Matrix4x4 createTranslateMatrix(float dx, float dy, float dz) {
		return new Matrix4x4( 1.0f, 0.0f, 0.0f, dx,
				0.0f, 1.0f, 0.0f, dy,
				0.0f, 0.0f, 1.0f, dz,
				0.0f, 0.0f, 0.0f, 1.0f );
	}
	
	public static Matrix4x4 createTranslateMatrix(Vector3 v) {
		return createTranslateMatrix(v.getX(),v.getY(),v.getZ());
	}
}
