/*
 * Layers a writable primary map over a read-only secondary map. Reads prefer the primary and fall
 * back to the secondary, while writes always go to the primary. The reported version covers
 * changes in either layer, which are detected lazily when getVersion is called.
 */
package properties;

public class CompoundPropertyMap extends PropertyMap {

    private PropertyMap primaryMap;
    
    private ConstPropertyMap secondaryMap;
    
    private long primaryVersion;
    
    private long secondaryVersion;
    
    public CompoundPropertyMap(PropertyMap primaryMap, 
            ConstPropertyMap secondaryMap) {
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
    }
    
    public PropertyMap getPrimaryMap() {
        return primaryMap;
    }
    
    public void setPrimaryMap(PropertyMap primaryMap) {
        this.primaryMap = primaryMap;
        changed();
    }
    
    public ConstPropertyMap getSecondaryMap() {
        return secondaryMap;
    }

    public void setSecondaryMap(ConstPropertyMap secondaryMap) {
        this.secondaryMap = secondaryMap;
        changed();
    }
    
    @Override
    <T> T setValueFor(Property<T> property, T value) {
        return primaryMap.setValueFor(property, value);
    }

    @Override
    <T> T getValueFor(Property<T> property) {
        // A property present in the primary map with a null value still hides the secondary's
        // value, because presence rather than nullness decides.
        return primaryMap.containsValueFor(property) ? primaryMap
                .getValueFor(property) : secondaryMap.getValueFor(property);
    }
    
    @Override
    public boolean containsValueFor(Property<?> property) {
        return primaryMap.containsValueFor(property) || 
                secondaryMap.containsValueFor(property);
    }

    // Bumps this map's own version whenever either underlying map has changed.
    @Override
    public long getVersion() {
        // The layers never notify this map, so their changes surface only on a getVersion call.
        // Several layer edits between two calls still produce a single bump.
        if (primaryVersion != primaryMap.getVersion() ||
                secondaryVersion != secondaryMap.getVersion()) {
            primaryVersion = primaryMap.getVersion();
            secondaryVersion = secondaryMap.getVersion();
            changed();
        }
        return super.getVersion();
    }
    
}
