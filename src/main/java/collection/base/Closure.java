/*
 * Callback run once per element, returning nothing; each passes elements to it.
 */
package collection.base;

public interface Closure<T> {
	
	public void exec(T element);

}
