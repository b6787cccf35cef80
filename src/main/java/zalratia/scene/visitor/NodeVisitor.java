/*
 * Callback for walking a scene, with separate overloads for general nodes and for geometry leaves.
 */
package zalratia.scene.visitor;

import zalratia.scene.GeometryLeaf;
import zalratia.scene.Node;

public interface NodeVisitor
{
	public void visit(Node node);
	public void visit(GeometryLeaf geometry);
}
