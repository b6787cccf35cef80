/*
 * Gives an object its own writable property values, layered over an inherited read-only map that
 * defaults to the empty singleton.
 */
package properties;

public class PropertyObject {

    private CompoundPropertyMap map;
    
    public PropertyObject() {
        this(EmptyPropertyMap.INSTANCE);
    }

    public PropertyObject(ConstPropertyMap inheritFrom) {
        map = new CompoundPropertyMap(new BasicPropertyMap(), inheritFrom);
    }
    
    public CompoundPropertyMap getMap() {
        return map;
    }
    
}
