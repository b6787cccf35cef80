package zalratia.model;

import zalratia.math.Transform;

// an animation is just capable of applying a transformation to a given transformation object
public interface Animation {
    float getLength();
    /**
     * Time uses the key time units. When looping, it is wrapped by getLength().
     */
    void apply(float time, boolean looping, Transform transform);
}
