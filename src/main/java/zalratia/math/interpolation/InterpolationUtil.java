/*
 * Wraps time into one period of length: with length 3, 7.5 gives 1.5 and -1 gives 2.
 */
package zalratia.math.interpolation;

public class InterpolationUtil {
    private InterpolationUtil() {}

    public static final float adjustTime(float time, float length) {
        time -= (int) (time / length) * length;
        if (time < 0) {
            time = length + time;
        }
        return time;
    }
}
