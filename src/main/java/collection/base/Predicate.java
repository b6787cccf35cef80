/*
 * Yes-or-no test on one element, used for searching, counting, filtering and removal.
 */
package collection.base;

public interface Predicate<T> {
	
	public boolean apply(T element);

}
