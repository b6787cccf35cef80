/*
 * Keeps timed values in time order, plus a period length used to wrap looping playback.
 */
package zalratia.math.interpolation;

import collection.list.ConstList;
import collection.list.Vector;

public class TimeValueSequence<T> {
    private float length;
    private Vector<TimeValue<T>> values = new Vector<TimeValue<T>>();

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }

    public void add(TimeValue<T> value) {
        // Inserting before the first strictly later key keeps the list sorted and puts equal times
        // after existing ones.
        values.add(getIndexAfter(value.getTime()), value);
    }

    public ConstList<TimeValue<T>> getValues() {
        return values;
    }

    public int getIndexAfter(float time) {
        for (int i = 0; i < values.size(); ++i) {
            if (time < values.get(i).getTime()) return i;
        }
        return values.size();
    }
}
