/*
 * Builds the mutating operations from List primitives: addAll loops over add, removals find an
 * index and call removeIndex, and clear becomes trimToSize(0).
 */
package collection.list;

import collection.base.ConstCollection;
import collection.base.Predicate;

public abstract class AbstractList<T> extends AbstractConstList<T> implements
		List<T> {

	public boolean addAll(ConstCollection<? extends T> collection) {
		for (T element : collection)
			add(element);

		// True for any non-empty argument, whatever add returned.
		return collection.size() > 0;
	}

	public boolean remove(T element) {
		int index = indexOf(element);
		if (index != -1) {
			removeIndex(index);
			return true;
		}

		return false;
	}

	public boolean removeAll(Predicate<T> predicate) {
		boolean result = false;
		// i is not advanced after a removal because the next element shifts into slot i; removing
		// a from [a, a, b] checks index 0 three times.
		for (int i = 0; i < size();) {
			if (predicate.apply(get(i))) {
				removeIndex(i);
				result = true;
				continue;
			}
			i++;
		}

		return result;
	}

	public boolean removeFirst(Predicate<T> predicate) {
		for (int i = 0; i < size(); i++) {
			if (predicate.apply(get(i))) {
				removeIndex(i);
				return true;
			}
		}
		return false;
	}

	public T removeLast() {
		return removeIndex(size() - 1);
	}

	public void clear() {
		trimToSize(0);
	}

}
