/*
 * JUnit tests for the list library: Vector's inserts, removals, searches and filters, its index
 * checks, its iterators and enumeration, ListDelegate sharing its list, an array view from
 * Arrays.asList, EmptyConstList, and CollectionUtil's join and int conversion. EVEN is the shared
 * predicate for most of the search calls.
 */
package collection.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import collection.base.ElementNotFoundException;
import collection.base.Predicate;
import collection.util.CollectionUtil;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CollectionsTest {

	private static final Predicate<Integer> EVEN = new Predicate<Integer>() {
		public boolean apply(Integer element) {
			return element % 2 == 0;
		}
	};

	@Test
	public void vectorAddsRemovesFindsAndFilters() throws Exception {
		Vector<Integer> v = new Vector<Integer>(1, 2, 3);
		// The 0 goes in at the front, then the 4 goes in at index 4, which equals the size and so
		// appends.
		v.add(0, 0);
		v.add(4, 4);
		assertEquals("[ 0, 1, 2, 3, 4 ]", v.toString());
		assertEquals(Integer.valueOf(2), v.removeIndex(2));
		// removeFirst drops 0, the first even element left, which leaves 1, 3, 4.
		assertTrue(v.removeFirst(EVEN));
		assertEquals("[ 1, 3, 4 ]", v.toString());
		assertEquals(Integer.valueOf(4), v.findStrict(EVEN));
		assertEquals(1, v.count(EVEN));
		// filter returns a new list, and the next line shows that v keeps all its elements.
		assertEquals("[ 4 ]", v.filter(EVEN).toString());
		assertEquals("[ 1, 3, 4 ]", v.toString());

		v.add(6);
		// With 6 added, removeAll drops both 4 and 6 and reports true. Its later call finds
		// nothing and reports false.
		assertTrue(v.removeAll(EVEN));
		assertEquals("[ 1, 3 ]", v.toString());
		assertNull(v.find(EVEN));
		try {
			v.findStrict(EVEN);
			fail();
		} catch (ElementNotFoundException e) {
		}
		assertFalse(v.removeAll(EVEN));
		assertEquals(-1, v.indexOf(7));
		assertEquals(Integer.valueOf(3), v.removeLast());
		// v is [1] here, and trimToSize(3) pads it with nulls up to three, so lastIndexOf(null)
		// finds index 2.
		v.trimToSize(3);
		assertEquals("[ 1, null, null ]", v.toString());
		assertEquals(2, v.lastIndexOf((Integer) null));
		v.clear();
		assertTrue(v.isEmpty());
	}

	@Test
	public void vectorRejectsIndexesOutOfRange() {
		// get(1) must fail after one insert, so the int argument here adds no element. Index 1
		// would append, but index 2 is past the end.
		Vector<Integer> v = new Vector<Integer>(0);
		v.add(0, 5);
		for (int index : new int[] { -1, 1 }) {
			try {
				v.get(index);
				fail();
			} catch (IndexOutOfBoundsException e) {
			}
		}
		try {
			v.add(2, 1);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Test
	public void iteratorsCoverTheElementsAtTheirStart() {
		Vector<Integer> v = new Vector<Integer>(1, 2);
		// The iterator is made before 3 is added, yet it yields only 1 and 2.
		Iterator<Integer> it = v.iterator();
		v.add(3);
		assertEquals(Integer.valueOf(1), it.next());
		assertEquals(Integer.valueOf(2), it.next());
		assertFalse(it.hasNext());
		try {
			it.next();
			fail();
		} catch (NoSuchElementException e) {
		}

		ConstListIterator<Integer> li = v.listIterator();
		li.next();
		// After one next, index() is 1, the position of the element that comes next.
		assertEquals(1, li.index());
		// The enumeration sees all three elements: 1 + 2 + 3 = 6.
		Enumeration<Integer> e = new ListDelegate<Integer>(v).enumeration();
		int sum = 0;
		while (e.hasMoreElements())
			sum += e.nextElement();
		assertEquals(6, sum);
	}

	@Test
	public void listDelegateSharesTheWrappedList() {
		Vector<String> v = new Vector<String>();
		ListDelegate<String> d = new ListDelegate<String>(v);
		d.add("a");
		d.add(0, "b");
		// Changes made through the delegate show in the vector, and a removal from the vector
		// shows in the delegate's size.
		assertEquals("[ b, a ]", v.toString());
		v.removeIndex(0);
		assertEquals(1, d.size());
		assertEquals("a", d.set(0, "c"));
		assertEquals("c", d.get(0));
	}

	@Test
	public void arraysAsListIsAViewFromTheStart() {
		String[] a = { "x", "y", "z", "w" };
		// The view covers two elements from index 1, y and z. After a[2] is set to q it reads q,
		// so it reads the array itself. Index 2 is outside the view even though the array has four
		// elements.
		ConstList<String> l = Arrays.asList(a, 1, 2);
		assertEquals("y", l.get(0));
		a[2] = "q";
		assertEquals("[ y, q ]", l.toString());
		assertEquals(1, l.indexOf("q"));
		try {
			l.get(2);
			fail();
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Test
	public void emptyConstListAnswersEmpty() {
		EmptyConstList<Integer> e = new EmptyConstList<Integer>();
		// get on the empty list returns null rather than throwing.
		assertNull(e.get(3));
		assertFalse(e.iterator().hasNext());
		assertEquals(0, e.filter(EVEN).size());
		assertEquals(-1, e.indexOf(3));
		assertEquals(-1, e.indexOf(EVEN));
		assertEquals(-1, e.lastIndexOf(3));
		assertEquals(-1, e.lastIndexOf(EVEN));
		try {
			e.findStrict(EVEN);
			fail();
		} catch (ElementNotFoundException ex) {
		}
	}

	@Test
	public void collectionUtilJoinsAndTruncates() {
		assertEquals("1, 2, 3", CollectionUtil.concat(new Vector<Integer>(1, 2, 3), ", "));
		assertEquals("", CollectionUtil.concat(new Vector<Integer>(), ", "));
		// Conversion cuts toward zero: 2.9 gives 2 and -1.5 gives -1.
		assertArrayEquals(new int[] { 2, -1 }, CollectionUtil.toIntArray(new Vector<Double>(2.9, -1.5)));
	}
}
