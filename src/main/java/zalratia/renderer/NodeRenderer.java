/*
 * Walks a scene graph with a visitor and sends each geometry leaf to the Renderer after setting
 * its world transform. Lights attached to a node are added to the renderer before that node's
 * children are visited and removed afterwards, so they stay active only while its subtree renders.
 * Polygon arrays get their material applied before drawing, and line arrays are drawn without one.
 */
package zalratia.renderer;

import zalratia.geometry.LineArray;
import zalratia.geometry.PolygonArray;
import zalratia.scene.GeometryLeaf;
import zalratia.scene.Node;
import zalratia.scene.light.Light;
import zalratia.scene.visitor.NodeVisitor;

/**
 * Renders a scene graph into a<code>Renderer</code>.
 * 
 */
public class NodeRenderer {
    private Renderer device;

    private NodeVisitor nodeVisitor = new NodeVisitor() {
        @Override
        public void visit(GeometryLeaf geometryLeaf) {
            render(geometryLeaf);
        }

        @Override
        public void visit(Node node) {
            for (Light light : node.lights()) {
                device.addLight(light);
            }
            // Children are visited between the add and remove loops, so nested nodes render with
            // their ancestors' lights still added.
            node.visitChildren(this);
            for (Light light : node.lights()) {
                device.removeLight(light);
            }
        }
    };

    public NodeRenderer(Renderer device) {
        this.device = device;
    }

    private void render(GeometryLeaf geometryLeaf) {
        device.setTransform(geometryLeaf.getWorldTransform());

        // Geometry that is neither a PolygonArray nor a LineArray gets only the transform call and
        // is not drawn.
        if (geometryLeaf.getGeometry() instanceof PolygonArray) {
            device.setMaterial(geometryLeaf.getGeometry().getMaterial());
            device.renderGeometry((PolygonArray) geometryLeaf.getGeometry());
        } else if (geometryLeaf.getGeometry() instanceof LineArray) {
            device.renderLines((LineArray) geometryLeaf.getGeometry());
        }
    }

    public void render(Node node) {
        node.accept(nodeVisitor);
    }
}
