/*
 * Growable array list: elements holds the values in slots 0 to size - 1, followed by spare
 * capacity. Single-element adds grow capacity to twice the needed length. Bulk adds and
 * ensureCapacity grow it to exactly the needed length. Every resize goes through setCapacity,
 * which copies the live prefix. Iteration uses Vector's own size-snapshotting iterators, and
 * constIterator returns a VectorConstIterator.
 */
package collection.list;

import collection.base.ConstCollection;

import java.io.Serializable;
import java.util.Comparator;
import java.util.NoSuchElementException;

public class Vector<T> extends AbstractList<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	private T[] elements;
	private int size;
	
	public Vector() {
		this(10);
	}

	public Vector(int initialCapacity) {
		elements = (T[]) new Object[initialCapacity];
	}
	
	public Vector(T ... elements) {
		// Starts at twice the element count, so three elements give capacity 6.
		this(elements.length << 1);
		addAll(elements);
	}

	public Vector(ConstCollection<? extends T> collection) {
		this(collection.size() << 1);
		addAll(collection);
	}
	
	public Vector(Vector<? extends T> v) {
		this(v.size() << 1);
		addAll(v);
	}
	
	public void sort(Comparator<T> comparator) {
		// Fully qualified because the simple name Arrays would resolve to collection.list.Arrays
		// in this package.
		java.util.Arrays.sort(elements, 0, size(), comparator);
	}

	public T fastGet(int index) {
		return elements[index];
	}

	public void add(Vector<? extends T> v) {
		add(v, 0, v.size());
	}

	public void add(Vector<? extends T> v, int startIndex, int length) {
		ensureCapacity(size() + length);
		// Copies straight from the other vector's array, skipping per-element add.
		System.arraycopy(v.elements, startIndex, elements, size, length);
		size += length;
	}

	public boolean addAll(ConstCollection<? extends T> collection) {
		ensureCapacity(size() + collection.size());
		return super.addAll(collection);
	}

	public boolean addAll(T... elements) {
		ensureCapacity(size() + elements.length);
		System.arraycopy(elements, 0, this.elements, size, elements.length);
		size += elements.length;
		return elements.length > 0;
	}

	public void add(int index, T element) {
		// The bound size + 1 allows index == size, which appends; with size 3, indices 0 to 3
		// pass.
		checkRange(index, size + 1);
		adjustCapacity(size + 1);
		System.arraycopy(elements, index, elements, index + 1, size - index);
		elements[index] = element;
		size++;
	}

	public boolean add(T element) {
		// adjustCapacity doubles the needed length, so a full vector of capacity 10 grows to 22 on
		// the next add.
		adjustCapacity(size + 1);
		elements[size++] = element;
		return true;
	}

	/**
	 * Resets only the count; the array keeps its capacity and old slots until later adds overwrite
	 * them.
	 */
	public void clear() {
		this.size = 0;
	}

	public void ensureCapacity(int minCapacity) {
		if (elements.length < minCapacity)
			setCapacity(minCapacity);
	}

	public T removeIndex(int index) {
		checkRange(index);
		T element = elements[index];
		// Shifts the tail left by one, then nulls the freed last slot; removing index 1 from size
		// 4 moves two elements.
		System.arraycopy(elements, index + 1, elements, index, size - index - 1);
		size--;
		elements[size] = null;
		return element;
	}

	public T set(int index, T element) {
		checkRange(index);
		T oldElement = elements[index];
		elements[index] = element;
		return oldElement;
	}

	public int size() {
		return size;
	}

	/**
	 * Sets the logical size, growing capacity if needed; shrinking from 5 to 2 nulls slots 2 to 4.
	 */
	public void trimToSize(int size) {
		ensureCapacity(size);
		for (int i = size; i < this.size; i++)
			elements[i] = null;
		this.size = size;
	}

	public T[] toArray(T[] a) {
		System.arraycopy(elements, 0, a, 0, size);
		return a;
	}

	/**
	 * capacity must be at least size or the copy throws; every caller passes a value no smaller
	 * than size.
	 */
	private void setCapacity(int capacity) {
		T[] newElements = (T[]) new Object[capacity];
		System.arraycopy(elements, 0, newElements, 0, size);
		elements = newElements;
	}

	private void adjustCapacity(int s) {
		if (elements.length < s)
			setCapacity(s << 1);
	}

	/**
	 * Shrinks capacity to exactly size; from size 0, the next add grows it to 2.
	 */
	public void trimToSize() {
		setCapacity(size);
	}
	
	public VectorConstIterator<T> constIterator() {
		return new VectorConstIterator<T>(this);
	}
	
	public java.util.Iterator<T> iterator() {
		return new JavaIterator();
	}
	
	public ConstListIterator<T> listIterator() {
		return new Iterator();
	}
	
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
