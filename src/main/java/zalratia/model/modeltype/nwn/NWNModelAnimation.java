/*
 * A named animation that owns one NWNAnimationNode per scene node, shares its interpolators with
 * them and plays all of them together at one time.
 */
package zalratia.model.modeltype.nwn;

import java.util.HashMap;

import zalratia.math.Point3;
import zalratia.math.Quaternion;
import zalratia.math.interpolation.Interpolator;
import zalratia.math.interpolation.PointLinearInterpolator;
import zalratia.math.interpolation.QuaternionLinearInterpolator;
import zalratia.model.BaseAnimation;
import zalratia.scene.Node;

public class NWNModelAnimation extends BaseAnimation {
    private float transTime;
    /**
     * Keyed by the node a track drives, so adding a second track for the same node replaces the
     * first.
     */
    private HashMap<Node, NWNAnimationNode> nodes = new HashMap<Node, NWNAnimationNode>();

    /**
     * These default to the linear singletons; tracks read them through their overridden getters.
     */
    private Interpolator<Point3> positionInterpolator = PointLinearInterpolator.INSTANCE;
    private Interpolator<Quaternion> orientationInterpolator = QuaternionLinearInterpolator.INSTANCE;

    public NWNModelAnimation(String name) {
        super(name);
    }

    public Interpolator<Quaternion> getOrientationInterpolator() {
        return orientationInterpolator;
    }

    public void setOrientationInterpolator(Interpolator<Quaternion> orientationInterpolator) {
        this.orientationInterpolator = orientationInterpolator;
    }

    public Interpolator<Point3> getPositionInterpolator() {
        return positionInterpolator;
    }

    public void setPositionInterpolator(Interpolator<Point3> positionInterpolator) {
        this.positionInterpolator = positionInterpolator;
    }

    public float getTransTime() {
        return transTime;
    }

    public void setTransTime(float transTime) {
        this.transTime = transTime;
    }

    public void addNode(NWNAnimationNode node) {
        nodes.put(node.getNode(), node);
        // The back link lets the track read this animation's length and interpolators, so a track
        // can only play once it has been added here.
        node.setAnimation(this);
    }

    public void apply(float time, boolean looping) {
        // Every track is evaluated at the same time and looping flag.
        for (NWNAnimationNode node : nodes.values()) {
            node.apply(time, looping);
        }
    }
}
