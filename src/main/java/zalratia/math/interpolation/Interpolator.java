/*
 * Yields a value of type T at a given time from a keyed sequence.
 */
package zalratia.math.interpolation;

public interface Interpolator<T> {
    T interpolate(TimeValueSequence<T> values, float time, boolean looping);
}
