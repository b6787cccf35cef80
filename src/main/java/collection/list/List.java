/*
 * Mutable list adding index-based insertion, removal and replacement, and setting the logical size
 * through trimToSize.
 */
package collection.list;

import collection.base.Collection;

public interface List<T> extends Collection<T>, ConstList<T> {
	
	public void add(int index, T element);
	
	public T removeIndex(int index);
	
	public T removeLast();
	
	public T set(int index, T element);
	
	public void trimToSize(int size);

}
