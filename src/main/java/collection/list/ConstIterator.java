/*
 * Forward-only iterator with just hasNext and next, and no removal.
 */
package collection.list;

public interface ConstIterator<T> {
	
	public boolean hasNext();
	
	public T next();

}
