package zalratia.model;

/**
 * A named animation with a length; subclasses say how it is applied.
 */
public abstract class BaseAnimation implements ModelAnimation {
    private String name;
    private float length;

    public BaseAnimation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getLength() {
        return length;
    }

    public void setLength(float length) {
        this.length = length;
    }
}
