/*
 * index() gives the position that the next call to next() reads, in the iterators shown.
 */
package collection.list;

public interface ConstListIterator<T> extends ConstIterator<T> {
	public int index();
}
