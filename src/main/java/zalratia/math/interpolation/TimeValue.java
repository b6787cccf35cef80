/*
 * Pairs a float time with a value of any type, both set once in the constructor and only read
 * afterwards.
 */
package zalratia.math.interpolation;

/**
 * One key of a TimeValueSequence.
 */
public class TimeValue<T> {
    private float time;
    private T value;

    public TimeValue(float time, T value) {
        this.time = time;
        this.value = value;
    }

    public float getTime() {
        return time;
    }

    public T getValue() {
        return value;
    }
}
