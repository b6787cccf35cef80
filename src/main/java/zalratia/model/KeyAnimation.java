/*
 * Animates one Transform from two keyed tracks, positions and orientations, each sampled by its
 * own interpolator, with linear blending by default.
 */
package zalratia.model;

import zalratia.math.Point3;
import zalratia.math.Quaternion;
import zalratia.math.Transform;
import zalratia.math.interpolation.Interpolator;
import zalratia.math.interpolation.PointLinearInterpolator;
import zalratia.math.interpolation.QuaternionLinearInterpolator;
import zalratia.math.interpolation.TimeValueSequence;

// an animation is just capable of applying a transformation to a given transformation object
public class KeyAnimation implements Animation {
    /**
     * Overriding getLength makes the track wrap on this animation's length instead of its own
     * stored field; because it calls the overridable getLength, a subclass that changes the length
     * changes it for both tracks.
     */
    private TimeValueSequence<Point3> positionKeys = new TimeValueSequence<Point3>() {
        // use the animations length for the sequence length
        public float getLength() {
            return KeyAnimation.this.getLength();
        }
    };
    private TimeValueSequence<Quaternion> orientationKeys = new TimeValueSequence<Quaternion>() {
        // use the animations length for the sequence length
        public float getLength() {
            return KeyAnimation.this.getLength();
        }
    };
    /**
     * Shared singletons; the setters can swap in any Interpolator for this animation.
     */
    private Interpolator<Point3> positionInterpolator = PointLinearInterpolator.INSTANCE;
    private Interpolator<Quaternion> orientationInterpolator = QuaternionLinearInterpolator.INSTANCE;
    private float length;

    public KeyAnimation() {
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

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public TimeValueSequence<Quaternion> getOrientationKeys() {
        return orientationKeys;
    }

    public TimeValueSequence<Point3> getPositionKeys() {
        return positionKeys;
    }

    public void apply(float time, boolean looping, Transform transform) {
        // A track is applied only when it has keys, because LinearInterpolator needs at least one;
        // an empty track leaves that part of the transform as it was. Interpolators are read
        // through their getters, so subclasses can supply them.
        if (orientationKeys.getValues().size() > 0)
            transform.setRotation(getOrientationInterpolator().interpolate(orientationKeys, time, looping));
        if (positionKeys.getValues().size() > 0)
            transform.setTranslation(getPositionInterpolator().interpolate(positionKeys, time, looping));
    }
}
