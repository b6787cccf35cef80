/*
 * Holds property values in a hash map keyed by property and records changes through the inherited
 * version counter.
 */
package properties;

import java.util.HashMap;

import util.ObjectUtil;

public class BasicPropertyMap extends PropertyMap {

    private HashMap<Property<?>, Object> map = new HashMap<Property<?>, Object>();
    
    @Override
    <T> T setValueFor(Property<T> property, T value) {
        T oldValue = (T) map.put(property, value);
        // Setting an equal value leaves the version untouched, so readers comparing versions see
        // no change.
        if (!ObjectUtil.areEqual(value, oldValue)) {
            changed();
        }
        return oldValue;
    }

    @Override
    <T> T getValueFor(Property<T> property) {
        return (T) map.get(property);
    }

    @Override
    public boolean containsValueFor(Property<?> property) {
        return map.containsKey(property);
    }

}
