/*
 * Read access to a loaded model: its name, its root node, and its nodes and animations by name.
 */
package zalratia.model;

import java.util.Collection;

import zalratia.scene.Node;

public interface Model {
    String getName();

    Node getNode(String name);

    Node getRootNode();

    ModelAnimation getAnimation(String name);

    Collection<ModelAnimation> getAnimations();
}
