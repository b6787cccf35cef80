/*
 * Checks that scene nodes compute world positions and directions from their parents' current
 * transforms, and that copy duplicates children but shares geometry and lights. It also checks
 * that a visitor gets the overload that matches a leaf's type.
 */
package zalratia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import zalratia.base.Color;
import zalratia.geometry.PolygonArray;
import zalratia.math.Point3;
import zalratia.math.Transform;
import zalratia.math.Vector3;
import zalratia.scene.light.AmbientLight;
import zalratia.scene.visitor.NodeVisitor;

public class SceneGraphTest
{
	private static void assertPoint(float x, float y, float z, Point3 p)
	{
		assertEquals(x, p.getX(), 1e-5f);
		assertEquals(y, p.getY(), 1e-5f);
		assertEquals(z, p.getZ(), 1e-5f);
	}

	@Test
	public void worldTransformsFollowTheParentsAndTheirChanges()
	{
		Point point = new Point(new Point3(1, 0, 0));
		TransformGroup inner = new TransformGroup(point, Transform.createScaleTransform(2));
		TransformGroup outer = new TransformGroup(inner, Transform.createTranslateTransform(0, 5, 0));
		// (1,0,0) is scaled by 2 and then moved up 5, giving (2,5,0).
		assertPoint(2, 5, 0, point.getWorldLocation());

		outer.getTransform().setTranslation(new Vector3(0, 0, 7));
		// A parent's transform changed after construction shows at once: the new translation gives
		// (2,0,7), and then the z quarter turn sends (2,0,0) to (0,-2,0).
		assertPoint(2, 0, 7, point.getWorldLocation());
		inner.getTransform().zRotateThis((float) Math.PI / 2);
		assertPoint(0, -2, 7, point.getWorldLocation());

		Ray ray = new Ray(new Point3(), new Vector3(1, 0, 0));
		Line line = new Line(new Vector3(1, 0, 0));
		inner.children().add(ray);
		inner.children().add(line);
		assertPoint(0, 0, 7, ray.getWorldLocation());
		// World directions go through the scale too, so (1,0,0) becomes length 2 and points along
		// -y.
		assertEquals(-2, ray.getWorldDirection().getY(), 1e-5f);
		assertEquals(-2, line.getWorldDirection().getY(), 1e-5f);

		outer.children().remove(inner);
		assertNull(inner.getParent());
		// Once inner is detached, only its own transform applies.
		assertPoint(0, -2, 0, point.getWorldLocation());
	}

	@Test
	public void copiesAreDeepForChildrenAndShareLights()
	{
		AmbientLight light = new AmbientLight(Color.WHITE);
		GeometryLeaf leaf = new GeometryLeaf(new PolygonArray(null));
		TransformGroup group = new TransformGroup(leaf, Transform.createTranslateTransform(1, 2, 3));
		group.lights().add(light);

		TransformGroup copy = (TransformGroup) group.copy();
		// The leaf is a new object parented to the copy, but the geometry and the light are the
		// same instances.
		assertNotSame(leaf, copy.children().get(0));
		assertSame(copy, copy.children().get(0).getParent());
		assertSame(leaf.getGeometry(), ((GeometryLeaf) copy.children().get(0)).getGeometry());
		assertSame(light, copy.lights().get(0));
		assertPoint(1, 2, 3, copy.getWorldTransform().transform(new Point3()));
		group.getTransform().setUnitTransform();
		// The copy holds its own transform, so resetting the original leaves (1,2,3).
		assertPoint(1, 2, 3, copy.getWorldTransform().transform(new Point3()));
	}

	@Test
	public void geometryLeavesAreVisitedAsGeometry()
	{
		final StringBuilder visits = new StringBuilder();
		new Group(new GeometryLeaf(new PolygonArray(null))).accept(new NodeVisitor()
		{
			public void visit(Node node)
			{
				visits.append("node ");
				// Recursing lets the group's leaf reach visit(GeometryLeaf), which appends without
				// going further.
				node.visitChildren(this);
			}

			public void visit(GeometryLeaf geometry)
			{
				visits.append("geometry");
			}
		});
		assertEquals("node geometry", visits.toString());
	}
}
