/*
 * Implements every read operation of ConstList on top of size(), fastGet(index) and the subclass's
 * toArray(T[]). Searches scan by index and call size() on each pass. get adds a range check before
 * fastGet. each and filter work on a toArray snapshot. Two inner iterators capture size at
 * creation: one serves listIterator and constIterator, the other serves iterator() and
 * enumeration().
 */
package collection.list;

import collection.base.Closure;
import collection.base.ElementNotFoundException;
import collection.base.Predicate;
import collection.util.IteratorEnumeration;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public abstract class AbstractConstList<T> implements ConstList<T> {

	/**
	 * Returns null both when no element matches and when the matching element is itself null.
	 */
	public T find(Predicate<T> predicate) {
		int index = indexOf(predicate);
		return index == -1 ? null : fastGet(index);
	}

	public T findStrict(Predicate<T> predicate) throws ElementNotFoundException {
		int index = indexOf(predicate);
		if (index == -1)
			throw new ElementNotFoundException("Element not found!");

		return fastGet(index);
	}
	
	public Enumeration enumeration() {
		return new IteratorEnumeration(new JavaIterator());
	}

	public T get(int index) {
		checkRange(index);
		return fastGet(index);
	}

	public boolean contains(T element) {
		return indexOf(element) != -1;
	}

	public boolean contains(Predicate<T> predicate) {
		return indexOf(predicate) != -1;
	}

	/**
	 * Null is matched by identity and anything else by the argument's own equals, so the stored
	 * elements' equals is not called here.
	 */
	public int indexOf(T element) {
		if (element == null) {
			for (int i = 0; i < size(); i++)
				if (fastGet(i) == null)
					return i;
		} else {
			for (int i = 0; i < size(); i++)
				if (element.equals(fastGet(i)))
					return i;
		}

		return -1;
	}
	
	public int count(Predicate<T> predicate) {
		int count = 0;
		for(int i = 0; i < size(); i++) {
			if (predicate.apply(fastGet(i)))
				count++;
		}
		
		return count;
	}

	public int indexOf(Predicate<T> predicate) {
		for (int i = 0; i < size(); i++) {
			if (predicate.apply(fastGet(i)))
				return i;
		}

		return -1;
	}

	public int lastIndexOf(Predicate<T> predicate) {
		for (int i = size() - 1; i >= 0; i--) {
			if (predicate.apply(fastGet(i)))
				return i;
		}

		return -1;
	}
	
	/**
	 * Loops over a toArray copy, so the closure may change the list without disturbing this loop.
	 */
	public void each(Closure<T> closure) {
		for(T element : toArray())
			closure.exec(element);
	}
	
	public Vector<T> filter(Predicate<T> predicate) {
		
		T[] e = toArray();
		Vector<T> results = new Vector<T>();
		for(T element : e) {
			if (predicate.apply(element))
				results.add(element);
		}
		
		return results;
	}

	public boolean isEmpty() {
		return size() == 0;
	}

	public ConstIterator<T> constIterator() {
		return listIterator();
	}

	public java.util.Iterator<T> iterator() {
		return new JavaIterator();
	}

	public int lastIndexOf(T element) {
		for (int i = size() - 1; i >= 0; i--) {
			if (element == null ? fastGet(i) == null : element.equals(fastGet(i)))
				return i;
		}

		return -1;
	}

	public ConstListIterator<T> listIterator() {
		return new Iterator();
	}

	public ConstListIterator<T> listIterator(int startIndex) {
		return new Iterator(startIndex);
	}

	public T[] toArray() {
		// Allocates an Object array of the current size and lets the subclass's toArray(T[]) fill
		// it.
		T[] a = (T[]) new Object[size()];
		return toArray(a);
	}

	/**
	 * Elements 1 and 2 give "[ 1, 2 ]"; an empty list gives "[  ]" with two spaces.
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("[ ");
		for (int i = 0; i < size(); i++) {
			b.append(fastGet(i));
			if (i < size() - 1)
				b.append(", ");
		}

		b.append(" ]");
		return b.toString();
	}

	protected void checkRange(int index) {
		checkRange(index, size());
	}

	/**
	 * Accepts 0 <= index < max; with max 3, indices 0 to 2 pass and 3 throws. Being static, it
	 * lets callers pass a bound other than size(), such as size + 1 for insertion.
	 */
	protected static void checkRange(int index, int max) {
		if ((index >= 0) && (index < max))
			return;

		throw new IndexOutOfBoundsException("Index '" + index
				+ "' is out of range!");
	}
	

	/**
	 * Captures size at creation, so elements added afterwards are not visited; next past that size
	 * throws NoSuchElementException.
	 */
	private final class Iterator implements ConstListIterator<T> {
		private int index;
		private final int size;

		private Iterator(int startIndex) {
			this.index = startIndex;
			size = size();
		}

		private Iterator() {
			this(0);
		}

		public boolean hasNext() {
			return index < size;
		}

		public T next() {
			if (index >= size) {
				throw new NoSuchElementException();
			}
			return fastGet(index++);
		}

		public int index() {
			return index;
		}
	}
	
	/**
	 * Backs iterator() and enumeration(); removal is unsupported.
	 */
	private final class JavaIterator implements java.util.Iterator<T> {
		private int index;
		private final int size;

		private JavaIterator(int startIndex) {
			this.index = startIndex;
			size = size();
		}

		private JavaIterator() {
			this(0);
		}

		public boolean hasNext() {
			return index != size;
		}

		public T next() {
			if (index >= size) {
				throw new NoSuchElementException();
			}
			return fastGet(index++);
		}

		public void remove() {
			throw new UnsupportedOperationException();
		}
	}
	

}
