/*
 * Holds a model's name, its root node and two maps, from name to scene node and from name to
 * animation; lookups return null for unknown names.
 */
package zalratia.model;

import java.util.Collection;
import java.util.HashMap;

import zalratia.scene.Node;

public class BaseModel implements Model {
    private String name;
    private Node rootNode;
    private HashMap<String, Node> nodes = new HashMap<String, Node>();
    private HashMap<String, ModelAnimation> animations = new HashMap<String, ModelAnimation>();

    public BaseModel() {
    }

    public BaseModel(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Node getNode(String name) {
        return nodes.get(name);
    }

    public Node getRootNode() {
        return rootNode;
    }

    public void setRootNode(Node rootNode) {
        this.rootNode = rootNode;
    }

    public void addAnimation(ModelAnimation animation) {
        // Keyed by the animation's own name, so a second animation with that name replaces the
        // first.
        animations.put(animation.getName(), animation);
    }

    public void addNode(String name, Node node) {
        // Nodes are keyed by the given name, not one read from the node; reusing a name replaces
        // the entry.
        nodes.put(name, node);
    }

    public ModelAnimation getAnimation(String name) {
        return animations.get(name);
    }

    public Collection<ModelAnimation> getAnimations() {
        return animations.values();
    }
}
