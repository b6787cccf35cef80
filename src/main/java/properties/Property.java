/*
 * A typed property descriptor that reads values from maps and writes them into writable maps.
 */
package properties;

public interface Property<T> {

    String getName();
    
    String getDescription();
    
    Class getType();
    
    void set(PropertyMap map, T value);
    
    T get(ConstPropertyMap map);
    
}
