/*
 * Callback taking a primitive int, the int counterpart of Closure without boxing.
 */
package collection.base;

public interface intClosure {
	
	public void exec(int value);

}
