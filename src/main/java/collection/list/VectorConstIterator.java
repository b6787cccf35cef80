/*
 * Walks a Vector by index up to the size it had at creation; next does no end check, so callers
 * must test hasNext first.
 */
package collection.list;

public final class VectorConstIterator<T> implements ConstIterator<T> {
	
	private final Vector<T> vector;
	private int index;
	private final int size;

	public VectorConstIterator(Vector<T> vector) {
		this.vector = vector;
		this.size = this.vector.size();
	}

	public boolean hasNext() {
		return index != size;
	}

	public T next() {
		return vector.fastGet(index++);
	}
}
