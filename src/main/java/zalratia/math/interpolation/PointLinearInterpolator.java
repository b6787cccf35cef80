/*
 * Singleton linear interpolator for Point3 keys; the blend itself is Point3.interpolate with
 * LinearInterpolator's ratio.
 */
package zalratia.math.interpolation;

import zalratia.math.Point3;

public final class PointLinearInterpolator extends LinearInterpolator<Point3> {
    public static final PointLinearInterpolator INSTANCE = new PointLinearInterpolator();

    private PointLinearInterpolator() {}

    @Override
    public Point3 interpolate(Point3 p1, Point3 p2, float t) {
        return p1.interpolate(p2, t);
    }
}
