package collection.list;

import collection.base.ConstCollection;
import collection.base.Predicate;

public interface ConstList<T> extends ConstCollection<T> {
	
	public ConstListIterator<T> listIterator();
	
	public T get(int index);
	
	/**
	 * In the implementations here fastGet skips range checks, while get checks the index first.
	 */
	public T fastGet(int index);
	
	public int indexOf(T element);
	
	public int indexOf(Predicate<T> predicate);
	
	public int lastIndexOf(T element);
	
	public int lastIndexOf(Predicate<T> predicate);

}
