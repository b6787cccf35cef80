/*
 * Exercises the math types: the composition order of Transform and matrix products, the sense of
 * each rotation helper, vector and point arithmetic, and how Viewer turns its position and
 * rotation into the view transform. Points and vectors are compared component by component within
 * 1e-5.
 */
package zalratia.math;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zalratia.base.Camera;
import zalratia.base.Viewer;

public class TransformTest {

	private static void assertVector(float x, float y, float z, Vector3 v) {
		assertEquals(x, v.getX(), 1e-5f);
		assertEquals(y, v.getY(), 1e-5f);
		assertEquals(z, v.getZ(), 1e-5f);
	}

	private static void assertPoint(float x, float y, float z, Point3 p) {
		assertVector(x, y, z, new Vector3(p.getX(), p.getY(), p.getZ()));
	}

	@Test
	public void productsApplyTheRightHandSideFirst() {
		Transform t = Transform.createTranslateTransform(1, 0, 0);
		Transform s = Transform.createScaleTransform(2);
		// t.mul(s) scales first, 1 * 2 + 1 = 3, while s.mul(t) translates first, (1 + 1) * 2 = 4.
		assertPoint(3, 0, 0, t.mul(s).transform(new Point3(1, 0, 0)));
		assertPoint(4, 0, 0, s.mul(t).transform(new Point3(1, 0, 0)));
		assertPoint(3, 0, 0, new Transform().mulThis(t).mulThis(s).transform(new Point3(1, 0, 0)));
		// directions ignore the translation
		assertVector(2, 0, 0, t.mul(s).transform(new Vector3(1, 0, 0)));

		// (1,1,1) is scaled to (2,2,2) and then moved by (1,2,3) to give (3,4,5); unlike
		// Transform.transform of a Vector3, both matrix calls apply the translation.
		Matrix4x4 m = Matrix4x4.createTranslateMatrix(1, 2, 3).mul(Matrix4x4.createScaleTransform(2));
		assertVector(3, 4, 5, m.apply(new Vector3(1, 1, 1)));
		assertVector(3, 4, 5, m.mul(new Vector3(1, 1, 1)));
		Matrix3x3 a = new Matrix3x3(1, 2, 0, 0, 1, 0, 0, 0, 1);
		Matrix3x3 b = new Matrix3x3(1, 0, 0, 3, 1, 0, 0, 0, 1);
		// Row 0 of a times b is (1,2,0) dotted with b's columns (1,3,0), (0,1,0) and (0,0,1),
		// giving (7,2,0); applying the product to (1,0,0) instead picks column 0, which is
		// (7,3,0).
		assertVector(7, 2, 0, a.mul(b).getRow(0));
		assertVector(7, 3, 0, a.mul(b).extendTo4x4().apply(new Vector3(1, 0, 0)));
	}

	@Test
	public void rotationsFollowTheMatricesOfTheirCreateMethods() {
		float quarter = (float) Math.PI / 2;
		// An x quarter turn takes +y to +z, while the y and z helpers take +z to -x and +x to -y;
		// each in-place method agrees with its create method.
		assertVector(0, 0, 1, Transform.createXRotationTransform(quarter).transform(new Vector3(0, 1, 0)));
		assertVector(0, 0, 1, new Transform().xRotateThis(quarter).transform(new Vector3(0, 1, 0)));
		assertVector(-1, 0, 0, new Transform().yRotateThis(quarter).transform(new Vector3(0, 0, 1)));
		assertVector(0, -1, 0, new Transform().zRotateThis(quarter).transform(new Vector3(1, 0, 0)));
		assertVector(0, -1, 0, Transform.createZRotationTransform(quarter).transform(new Vector3(1, 0, 0)));
		assertVector(-1, 0, 0, Transform.createYRotationTransform(quarter).transform(new Vector3(0, 0, 1)));
		// The z turn acts on the vector first, taking (1,0,0) to (0,-1,0), and the x turn then
		// takes that to (0,0,-1).
		assertVector(0, 0, -1, new Transform().xRotate(quarter).zRotateThis(quarter).transform(new Vector3(1, 0, 0)));
		assertVector(0, 0, 1, new Transform().rotateThis(new Vector3(1, 0, 0), quarter).transform(new Vector3(0, 1, 0)));

		// A rotation of 2 radians about the unit diagonal, built from a Quaternion, must match the
		// same rotation given as axis and angle.
		Vector3 axis = new Vector3(1, 1, 1).normalizeThis();
		Transform fromQuaternion = new Transform().setRotation(new Quaternion(axis, 2.0f));
		Transform fromAxis = new Transform().setRotation(axis, 2.0f);
		Vector3 v = new Vector3(0.3f, -1, 2);
		Vector3 expected = fromAxis.transform(v);
		assertVector(expected.getX(), expected.getY(), expected.getZ(), fromQuaternion.transform(v));
		// the translation stays when the rotation is set
		assertPoint(5, 0, 0, Transform.createTranslateTransform(5, 0, 0).setRotation(axis, 1).transform(new Point3()));
	}

	@Test
	public void vectorsAndPoints() {
		assertVector(0, 0, 1, new Vector3(1, 0, 0).crossThis(new Vector3(0, 1, 0)));
		assertVector(0.6f, 0.8f, 0, new Vector3(3, 4, 0).normalizeThis());
		assertPoint(2, 3, 4, new Point3(1, 1, 1).add(new Vector3(1, 2, 3)));
		assertVector(1, 2, 3, new Point3(2, 3, 4).sub(new Point3(1, 1, 1)));
		assertPoint(1.5f, 2, 0, new Point3(1, 2, 0).interpolate(new Point3(2, 2, 0), 0.5f));
	}

	@Test
	public void cameraProjectsAndViewerMovesTheWorldTheOtherWay() {
		Camera camera = new Camera(90, 2);
		assertEquals(0.25f, camera.projectY(1, -2), 1e-5f);
		assertEquals(0.5f, camera.projectX(1, -2), 1e-5f);

		Viewer viewer = new Viewer(new Point3(0, 0, 100));
		// The view transform undoes the viewer's placement: a viewer at z = 100 puts the world
		// origin at z = -100, and after a y quarter turn the position is unchanged but the origin
		// lands at x = 100.
		assertPoint(0, 0, -100, viewer.getTransform().transform(new Point3()));
		viewer.setYRot((float) Math.PI / 2);
		assertPoint(0, 0, 100, viewer.getPosition());
		assertPoint(100, 0, 0, viewer.getTransform().transform(new Point3()));
	}
}
