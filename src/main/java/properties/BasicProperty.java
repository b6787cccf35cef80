package properties;

/**
 * A property with a fixed default, returned when the map holds no value for it.
 */
public class BasicProperty<T> implements Property<T> {

    private Class type;

    private String name;

    private String description;

    private T defaultValue;

    public BasicProperty(Class type, String name, String description, T defaultValue) {
        this.type = type;
        this.name = name;
        this.description = description;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Class getType() {
        return type;
    }

    public void set(PropertyMap map, T value) {
        map.setValueFor(this, value);
    }

    /**
     * A stored null counts as a value, so only an absent key gives the default.
     */
    public T get(ConstPropertyMap map) {
        return map.containsValueFor(this) ? map.getValueFor(this) : defaultValue;
    }

}
