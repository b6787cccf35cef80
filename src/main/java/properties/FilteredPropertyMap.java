/*
 * Restricts a read-only map to the properties a predicate accepts; rejected ones look absent and
 * read as null.
 */
package properties;

import collection.base.Predicate;

public class FilteredPropertyMap extends ConstPropertyMap {

    private ConstPropertyMap map;
    
    private Predicate<Property<?>> filter;
    
    public FilteredPropertyMap(ConstPropertyMap map,
            Predicate<Property<?>> filter) {
        this.map = map;
        this.filter = filter;
    }
    
    @Override
    <T> T getValueFor(Property<T> property) {
        return filter.apply(property) ? map.getValueFor(property) : null;
    }

    @Override
    public boolean containsValueFor(Property<?> property) {
        return filter.apply(property) && map.containsValueFor(property);
    }

    /**
     * Delegates to the wrapped map, so a change to a filtered-out property still advances this
     * version.
     */
    @Override
    public long getVersion() {
        return map.getVersion();
    }

}
