/*
 * Test on a primitive int, the int counterpart of Predicate without boxing.
 */
package collection.base;

public interface intPredicate {
	
	public boolean apply(int value);

}
