/*
 * Finds the keys bracketing a time and has the subclass blend them by the elapsed fraction between
 * their times. At least one key is required.
 */
package zalratia.math.interpolation;

public abstract class LinearInterpolator<T> implements Interpolator<T> {
    public abstract T interpolate(T v1, T v2, float ratio);

    @Override
    public T interpolate(TimeValueSequence<T> values, float time, boolean looping) {
        if (!looping) {
            // non looping animation handling
            int index = values.getIndexAfter(time);
            // getIndexAfter gives the first key strictly later, so 0 or size means the time is
            // outside the keys and clamps to the nearest end; keys at 0 and 2 with time 0.5 give
            // ratio 0.25.
            if (index <= 0) {
                return values.getValues().get(0).getValue();
            } else if (index >= values.getValues().size()) {
                return values.getValues().get(values.getValues().size() - 1).getValue();
            } else {
                return interpolate(values.getValues().get(index - 1).getValue(), values.getValues().get(index).getValue(),
                        (time - values.getValues().get(index - 1).getTime()) / (values.getValues().get(index).getTime() -
                                values.getValues().get(index - 1).getTime()));
            }
        } else {
            // looping animation handling
            time = InterpolationUtil.adjustTime(time, values.getLength());
            int index = values.getIndexAfter(time);
            // Past the last key, time shifts back a period and the last key, moved a period
            // earlier, blends toward the first: length 4, keys 0 and 3, time 3.5 gives ratio 0.5.
            if (index >= values.getValues().size()) {
                time -= values.getLength();
                index -= values.getValues().size();
            }
            T v2 = values.getValues().get(index).getValue();
            float t2 = values.getValues().get(index).getTime();
            T v1;
            float t1;
            if (index == 0) {
                v1 = values.getValues().get(values.getValues().size() - 1).getValue();
                t1 = values.getValues().get(values.getValues().size() - 1).getTime() - values.getLength();
            } else {
                v1 = values.getValues().get(index - 1).getValue();
                t1 = values.getValues().get(index - 1).getTime();
            }
            return interpolate(v1, v2, (time - t1) / (t2 - t1));
        }
    }
}
