/*
 * Checks that TimeValueSequence keeps its keys in time order, that InterpolationUtil wraps times,
 * that points interpolate linearly with and without looping, and that quaternions interpolate. The
 * keys helper reads its varargs as pairs of time and x.
 */
package zalratia.math.interpolation;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zalratia.math.Point3;
import zalratia.math.Quaternion;
import zalratia.math.Vector3;

public class InterpolationTest {
    private static TimeValueSequence<Point3> keys(float length, float... timesAndX) {
        TimeValueSequence<Point3> keys = new TimeValueSequence<Point3>();
        keys.setLength(length);
        for (int i = 0; i < timesAndX.length; i += 2) {
            keys.add(new TimeValue<Point3>(timesAndX[i], new Point3(timesAndX[i + 1], 0, 0)));
        }
        return keys;
    }

    private static float x(TimeValueSequence<Point3> keys, float time, boolean looping) {
        return PointLinearInterpolator.INSTANCE.interpolate(keys, time, looping).getX();
    }

    @Test
    public void keysStayInTimeOrder() {
        // Keys added at times 8, 1 and 8 are sorted by time, and the second key at 8 (x 81) lands
        // after the first one.
        TimeValueSequence<Point3> keys = keys(10, 8, 80, 1, 10, 8, 81);
        assertEquals(1, keys.getValues().get(0).getTime(), 0);
        assertEquals(81, keys.getValues().get(2).getValue().getX(), 0);
        // adjustTime wraps a time into [0, length): 7 with length 3 gives 1, and -1 gives 2.
        assertEquals(1, InterpolationUtil.adjustTime(7, 3), 1e-6f);
        assertEquals(2, InterpolationUtil.adjustTime(-1, 3), 1e-6f);
    }

    @Test
    public void withoutLoopingTheEndsAreHeld() {
        TimeValueSequence<Point3> keys = keys(10, 1, 10, 8, 80);
        assertEquals(10, x(keys, 0, false), 1e-5f);
        // Between keys (1, 10) and (8, 80), time 4 is 3/7 of the way, so 10 + 30 = 40; times
        // outside the keys hold the value of the nearest end.
        assertEquals(40, x(keys, 4, false), 1e-5f);
        assertEquals(80, x(keys, 9, false), 1e-5f);
        assertEquals(80, x(keys, 25, false), 1e-5f);
    }

    @Test
    public void loopingWrapsByTheLengthAndRunsFromTheLastKeyToTheFirst() {
        TimeValueSequence<Point3> keys = keys(10, 1, 10, 8, 80);
        // Time 14 wraps by the length 10 to 4, giving the same 40 as without looping.
        assertEquals(40, x(keys, 14, true), 1e-4f);
        // a third of the way from the key at 8 to the one at 1 + 10
        assertEquals(80 - 70f / 3, x(keys, 9, true), 1e-4f);
        // Time 0 is read as 10, two thirds of the way from the key at 8 towards the first key
        // moved to 1 + 10; -10 wraps to 0.
        assertEquals(80 - 70f * 2 / 3, x(keys, 0, true), 1e-4f);
        assertEquals(80 - 70f * 2 / 3, x(keys, -10, true), 1e-4f);
    }

    @Test
    public void quaternionsTakeTheShorterWayRound() {
        Vector3 z = new Vector3(0, 0, 1);
        Quaternion a = new Quaternion(z, 0.2f);
        Quaternion b = new Quaternion(z, 1.0f);
        Quaternion half = a.interpolate(b, 0.5f);
        // Half way between turns of 0.2 and 1.0 radians about z is a turn of 0.6, whose quaternion
        // has w = cos 0.3 and z = sin 0.3.
        assertEquals(Math.cos(0.3), half.getW(), 1e-5);
        assertEquals(Math.sin(0.3), half.getZ(), 1e-5);
        // the same rotation as b, written the other way round
        Quaternion otherWay = new Quaternion(z, 1.0f - 4 * (float) Math.PI);
        Quaternion viaOtherWay = a.interpolate(otherWay, 0.5f);
        // The results are compared only up to an overall sign, since q and -q give the same
        // rotation.
        assertEquals(Math.abs(half.getW()), Math.abs(viaOtherWay.getW()), 1e-5);
        assertEquals(half.getW() * half.getZ(), viaOtherWay.getW() * viaOtherWay.getZ(), 1e-5);
    }
}
