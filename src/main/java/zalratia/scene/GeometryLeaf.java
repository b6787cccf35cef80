package zalratia.scene;

import zalratia.geometry.Geometry;
import zalratia.scene.visitor.NodeVisitor;

/**
 * A leaf that draws a Geometry at its place in the scene.
 */
public class GeometryLeaf extends AbstractLeaf
{
	private Geometry geometry;

	public GeometryLeaf(Geometry geometry)
	{
		this.geometry = geometry;
	}

	public Geometry getGeometry()
	{
		return geometry;
	}

	/**
	 * Calls the visitor with this leaf's own type, so that visit(GeometryLeaf) is chosen.
	 */
	@Override
	public void accept(NodeVisitor visitor)
	{
		visitor.visit(this);
	}

	/**
	 * The copy shares the same geometry.
	 */
	@Override
	public Node copy()
	{
		return new GeometryLeaf(geometry);
	}
}
