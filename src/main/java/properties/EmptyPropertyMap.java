/*
 * A shared singleton map that holds nothing: every lookup yields null and no property is present.
 */
package properties;

public class EmptyPropertyMap extends ConstPropertyMap {

    private EmptyPropertyMap() {
    }
    
    /**
     * The version is never bumped here, so it stays at its starting value.
     */
    @Override
    <T> T getValueFor(Property<T> property) {
        return null;
    }

    @Override
    public boolean containsValueFor(Property<?> property) {
        return false;
    }
    
    public static final EmptyPropertyMap INSTANCE = new EmptyPropertyMap();
    
}
