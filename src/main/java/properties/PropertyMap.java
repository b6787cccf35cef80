/*
 * Adds writing to the read-only map; setValueFor returns the previous value.
 */
package properties;

public abstract class PropertyMap extends ConstPropertyMap {

    abstract <T> T setValueFor(Property<T> property, T value);
    
}
