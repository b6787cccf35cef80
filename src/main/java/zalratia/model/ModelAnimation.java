/*
 * A named animation with a length, applied at a time, optionally looping.
 */
package zalratia.model;

public interface ModelAnimation {
    String getName();

    float getLength();

    void apply(float time, boolean looping);
}
