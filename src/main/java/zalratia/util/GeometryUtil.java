/*
 * Computes surface normals for triangle meshes. The normal of a triangle is the normalised cross
 * product of two of its edges, both taken from the second corner. Vertex normals are built by
 * adding each face normal to its three corners and then normalising every sum. When normalisation
 * gives NaN, the X axis is used instead.
 */
package zalratia.util;

import zalratia.math.Int3Array;
import zalratia.math.Point3;
import zalratia.math.Vector3;
import zalratia.math.Vector3Array;

public class GeometryUtil {

	private GeometryUtil() {
	}

	public static Vector3 calcFaceNormal(Point3 p1, Point3 p2, Point3 p3) {
		// The orientation is (p3 - p2) x (p1 - p2), so swapping p1 and p3 reverses the normal.
		// Collinear or repeated points give a zero cross product.
		Vector3 normal = p3.sub(p2).crossThis(p1.sub(p2));
		normal.normalizeThis();
		if (Float.isNaN(normal.getX())) {
			normal.set(1f, 0f, 0f);
		}
		return normal;
	}

	/**
	 * Each row of indexes lists the three vertex indexes of one triangle. The result has one
	 * normal per vertex.
	 */
	public static Vector3Array calcNormals(Vector3Array vertices, Int3Array indexes) {
		Vector3Array normals = new Vector3Array(vertices.getSize());
		for (int i = 0; i < indexes.getSize(); i++) {
			Vector3 p1 = vertices.get(indexes.get(i, 0));
			Vector3 p2 = vertices.get(indexes.get(i, 1));
			Vector3 p3 = vertices.get(indexes.get(i, 2));

			Vector3 normal = p3.sub(p2).crossThis(p1.sub(p2));
			normal.normalizeThis();
			if (Float.isNaN(normal.getX())) {
				normal.set(1f, 0f, 0f);
			}
			for (int j = 0; j < 3; j++) {
				// The same face normal is added to each of the triangle's corners, so a vertex
				// shared by several faces gets the sum of their normals.
				normals.add(indexes.get(i, j), normal);
			}
		}
		for (int i = 0; i < normals.getSize(); i++) {
			// Normalising the sums turns them into unit-length averaged directions.
			normals.set(i, normals.get(i).normalizeThis());
		}
		return normals;
	}

}
