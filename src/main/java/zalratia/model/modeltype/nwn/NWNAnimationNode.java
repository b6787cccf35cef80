/*
 * One node's key track inside an NWNModelAnimation. It writes into its TransformGroup's transform
 * and takes its length and interpolators from the owning animation.
 */
package zalratia.model.modeltype.nwn;

import zalratia.math.Point3;
import zalratia.math.Quaternion;
import zalratia.math.interpolation.Interpolator;
import zalratia.model.KeyAnimation;
import zalratia.scene.TransformGroup;

public class NWNAnimationNode extends KeyAnimation {
    private NWNModelAnimation modelAnimation;
    private TransformGroup node;

    public NWNAnimationNode(TransformGroup node) {
        this.node = node;
    }

    /**
     * Interpolators come from the owner and override any set on this node;
     * NWNModelAnimation.addNode links the owner and must run before apply.
     */
    public Interpolator<Quaternion> getOrientationInterpolator() {
        return modelAnimation.getOrientationInterpolator();
    }

    public Interpolator<Point3> getPositionInterpolator() {
        return modelAnimation.getPositionInterpolator();
    }

    public NWNModelAnimation getAnimation() {
        return modelAnimation;
    }

    /**
     * The length also comes from the owner, so both inherited key tracks wrap on it.
     */
    public float getLength() {
        return modelAnimation.getLength();
    }

    void setAnimation(NWNModelAnimation modelAnimation) {
        this.modelAnimation = modelAnimation;
    }

    public void setNode(TransformGroup node) {
        this.node = node;
    }

    public TransformGroup getNode() {
        return node;
    }

    public void apply(float time, boolean looping) {
        apply(time, looping, node.getTransform());
    }
}
