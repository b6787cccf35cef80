/*
 * Reports whether a given Key is currently held down.
 */
package zalratia.input;

public interface KeyboardManager {
	public boolean isKeyDown(Key key);
}
