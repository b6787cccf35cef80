/*
 * Read-only collection contract: membership, size, array copies, iteration as Iterable,
 * ConstIterator or Enumeration, plus predicate-based search, counting and filtering into a new
 * Vector.
 */
package collection.base;

import collection.list.ConstIterator;
import collection.list.Vector;

import java.util.Enumeration;

public interface ConstCollection<T> extends Iterable<T> {

	public boolean contains(T element);

	public boolean isEmpty();

	public ConstIterator<T> constIterator();

	public int size();

	public T[] toArray();

	public T[] toArray(T[] a);

	public T find(Predicate<T> predicate);

	/**
	 * In AbstractConstList, find returns null when nothing matches, while findStrict throws
	 * instead.
	 */
	public T findStrict(Predicate<T> predicate) throws ElementNotFoundException;

	public Enumeration<T> enumeration();

	public void each(Closure<T> closure);

	public Vector<T> filter(Predicate<T> predicate);

	public int count(Predicate<T> predicate);
}
