/*
 * Mutable collection: adds elements, clears, and removes either by equality or by a predicate, on
 * top of the read-only operations.
 */
package collection.base;

public interface Collection<T> extends ConstCollection<T> {
	
	public boolean add(T element);
	
	public boolean addAll(ConstCollection<? extends T> collection);
	
	public void clear();
	
	public boolean remove(T element);
	
	public boolean removeFirst(Predicate<T> predicate);

	public boolean removeAll(Predicate<T> predicate);

}
