package collection.list.notifylist;

import collection.base.ConstCollection;
import collection.base.Predicate;
import collection.list.ListDelegate;

/**
 * A list that reports every element that enters or leaves it. Subclasses override the two hooks,
 * which are empty here: afterElementAdded runs once an element is in place, beforeElementRemoved
 * while it is still in the list. set reports the old element's removal and the new one's
 * addition.
 */
public class ChangeNotifyList<T> extends ListDelegate<T> {

	public void afterElementAdded(int index, T value) {
	}

	public void beforeElementRemoved(int index, T value) {
	}

	public boolean add(T element) {
		boolean result = super.add(element);
		afterElementAdded(size() - 1, element);
		return result;
	}

	public void add(int index, T element) {
		super.add(index, element);
		afterElementAdded(index, element);
	}

	public boolean addAll(ConstCollection<? extends T> collection) {
		for (T element : collection)
			add(element);

		return collection.size() > 0;
	}

	public T set(int index, T element) {
		beforeElementRemoved(index, get(index));
		T oldElement = super.set(index, element);
		afterElementAdded(index, element);
		return oldElement;
	}

	public T removeIndex(int index) {
		beforeElementRemoved(index, get(index));
		return super.removeIndex(index);
	}

	public T removeLast() {
		return removeIndex(size() - 1);
	}

	public boolean remove(T element) {
		int index = indexOf(element);
		if (index == -1)
			return false;

		removeIndex(index);
		return true;
	}

	public boolean removeFirst(Predicate<T> predicate) {
		int index = indexOf(predicate);
		if (index == -1)
			return false;

		removeIndex(index);
		return true;
	}

	public boolean removeAll(Predicate<T> predicate) {
		boolean result = false;
		for (int i = size() - 1; i >= 0; i--) {
			if (predicate.apply(get(i))) {
				removeIndex(i);
				result = true;
			}
		}

		return result;
	}

	public void clear() {
		trimToSize(0);
	}

	/**
	 * Shrinking reports each dropped element, last first; growing pads with nulls, which are not
	 * reported.
	 */
	public void trimToSize(int size) {
		for (int i = size() - 1; i >= size; i--)
			beforeElementRemoved(i, get(i));

		super.trimToSize(size);
	}

}
