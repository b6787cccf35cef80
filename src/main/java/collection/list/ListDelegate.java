/*
 * Implements List by forwarding every call unchanged to a wrapped List, by default a new Vector.
 * The wrapped list is kept by reference, so changes made through the delegate or through the
 * original list are visible through both. Iterators, arrays and filter results come straight from
 * the wrapped list. Since the class is not final, a subclass can override single methods and keep
 * forwarding the rest.
 */
package collection.list;

import collection.base.Closure;
import collection.base.ConstCollection;
import collection.base.ElementNotFoundException;
import collection.base.Predicate;

import java.util.Enumeration;
import java.util.Iterator;

public class ListDelegate<T> implements List<T> {

	/**
	 * Never reassigned after construction; a null passed in leads to a NullPointerException on the
	 * first forwarded call.
	 */
	private List<T> list;

	public ListDelegate() {
		this(new Vector<T>());
	}

	/**
	 * Stores the given list itself, not a copy.
	 */
	public ListDelegate(List<T> list) {
		this.list = list;
	}

	public void add(int index, T element) {
		list.add(index, element);
	}

	public T removeIndex(int index) {
		return list.removeIndex(index);
	}

	public T removeLast() {
		return list.removeLast();
	}

	public T set(int index, T element) {
		return list.set(index, element);
	}

	/**
	 * Forwards unchanged; with a Vector behind it, this sets the logical size rather than the
	 * capacity.
	 */
	public void trimToSize(int size) {
		list.trimToSize(size);
	}

	public boolean add(T element) {
		return list.add(element);
	}

	public boolean addAll(ConstCollection<? extends T> collection) {
		return list.addAll(collection);
	}

	public void clear() {
		list.clear();
	}

	public boolean remove(T element) {
		return list.remove(element);
	}

	public boolean removeFirst(Predicate<T> predicate) {
		return list.removeFirst(predicate);
	}

	public boolean removeAll(Predicate<T> predicate) {
		return list.removeAll(predicate);
	}

	public boolean contains(T element) {
		return list.contains(element);
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}

	public ConstIterator<T> constIterator() {
		return list.constIterator();
	}

	public int size() {
		return list.size();
	}

	public T[] toArray() {
		return list.toArray();
	}

	public T[] toArray(T[] a) {
		return list.toArray(a);
	}

	public T find(Predicate<T> predicate) {
		return list.find(predicate);
	}

	public T findStrict(Predicate<T> predicate) throws ElementNotFoundException {
		return list.findStrict(predicate);
	}

	public Enumeration<T> enumeration() {
		return list.enumeration();
	}

	public void each(Closure<T> closure) {
		list.each(closure);
	}

	public Vector<T> filter(Predicate<T> predicate) {
		return list.filter(predicate);
	}

	public int count(Predicate<T> predicate) {
		return list.count(predicate);
	}

	public Iterator<T> iterator() {
		return list.iterator();
	}

	public ConstListIterator<T> listIterator() {
		return list.listIterator();
	}

	public T get(int index) {
		return list.get(index);
	}

	/**
	 * Skips range checks only if the wrapped list's fastGet does, as Vector's does.
	 */
	public T fastGet(int index) {
		return list.fastGet(index);
	}

	public int indexOf(T element) {
		return list.indexOf(element);
	}

	public int indexOf(Predicate<T> predicate) {
		return list.indexOf(predicate);
	}

	public int lastIndexOf(T element) {
		return list.lastIndexOf(element);
	}

	public int lastIndexOf(Predicate<T> predicate) {
		return list.lastIndexOf(predicate);
	}

}
