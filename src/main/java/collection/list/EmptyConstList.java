/*
 * Implements ConstList for a list holding nothing. Every query returns a constant such as null,
 * -1, false or zero. Each iteration method hands back a shared, stateless iterator or enumeration
 * that reports no elements. Unlike AbstractConstList, get ignores the index instead of
 * range-checking it, and next on these iterators returns null rather than throwing.
 */
package collection.list;

import collection.base.Closure;
import collection.base.ElementNotFoundException;
import collection.base.Predicate;

import java.util.Enumeration;
import java.util.Iterator;

@SuppressWarnings("unchecked")
public class EmptyConstList<T> implements ConstList<T> {

	/**
	 * Returned by both listIterator and constIterator; it keeps no position, so every caller sees
	 * the same exhausted state.
	 */
	private ConstListIterator<T> constIterator = new ConstListIterator<T>() {

		@Override
		public int index() {
			return 0;
		}

		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public T next() {
			return null;
		}

	};

	private Iterator<T> iterator = new Iterator<T>() {

		@Override
		public boolean hasNext() {
			return false;
		}

		@Override
		public T next() {
			return null;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

	};

	private Enumeration<T> enumeration = new Enumeration<T>() {

		public boolean hasMoreElements() {
			return false;
		}

		@Override
		public T nextElement() {
			return null;
		}

	};

	/**
	 * Zero-length array returned by toArray(), cast to T[] on each call.
	 */
	private Object[] empty = new Object[0];

	@Override
	public ConstListIterator<T> listIterator() {
		return constIterator;
	}

	@Override
	public T get(int index) {
		return null;
	}

	@Override
	public T fastGet(int index) {
		return null;
	}

	@Override
	public int indexOf(T element) {
		return -1;
	}

	@Override
	public int indexOf(Predicate<T> predicate) {
		return -1;
	}

	@Override
	public int lastIndexOf(T element) {
		return -1;
	}

	@Override
	public int lastIndexOf(Predicate<T> predicate) {
		return -1;
	}

	@Override
	public boolean contains(T element) {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public ConstIterator<T> constIterator() {
		return constIterator;
	}

	@Override
	public int size() {
		return 0;
	}

	@Override
	public T[] toArray() {
		return (T[]) empty;
	}

	/**
	 * Returns the caller's array untouched, since there is nothing to copy.
	 */
	@Override
	public T[] toArray(T[] a) {
		return a;
	}

	@Override
	public T find(Predicate<T> predicate) {
		return null;
	}

	@Override
	public T findStrict(Predicate<T> predicate)
			throws ElementNotFoundException {
		// Always throws, as no element can match.
		throw new ElementNotFoundException();
	}

	@Override
	public Enumeration<T> enumeration() {
		return enumeration;
	}

	@Override
	public void each(Closure<T> closure) {
		
	}

	@Override
	public Vector<T> filter(Predicate<T> predicate) {
		// A fresh Vector on each call, so one caller adding to its result does not affect
		// another's.
		return new Vector<T>(0);
	}

	@Override
	public int count(Predicate<T> predicate) {
		return 0;
	}

	@Override
	public Iterator<T> iterator() {
		return iterator;
	}

}
