/*
 * Singleton linear interpolator for Quaternion keys; the blend between two keyed orientations is
 * Quaternion.interpolate with LinearInterpolator's ratio.
 */
package zalratia.math.interpolation;

import zalratia.math.Quaternion;

public final class QuaternionLinearInterpolator extends LinearInterpolator<Quaternion> {
    public static final QuaternionLinearInterpolator INSTANCE = new QuaternionLinearInterpolator();

    private QuaternionLinearInterpolator() {}

    @Override
    public Quaternion interpolate(Quaternion q1, Quaternion q2, float t) {
        return q1.interpolate(q2, t);
    }
}
