/*
 * A read-only view of property values that carries a version number for change detection.
 */
package properties;

import zalratia.util.provider.VersionedBase;

public abstract class ConstPropertyMap extends VersionedBase {

    abstract <T> T getValueFor(Property<T> property);
    
    public abstract boolean containsValueFor(Property<?> property);
    
}
