/*
 * Checks that ChangeNotifyList calls afterElementAdded once an element is in place and
 * beforeElementRemoved while it is still there, for each way in and out. The calls are recorded in
 * order and compared after each step.
 */
package collection.list.notifylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import collection.base.Predicate;
import collection.list.Arrays;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChangeNotifyListTest {

	/** Records each hook call as "+index:value" or "-index:value". */
	private final List<String> calls = new ArrayList<String>();

	private final ChangeNotifyList<String> list = new ChangeNotifyList<String>() {
		@Override
		public void afterElementAdded(int index, String value) {
			// A trailing "!" marks a hook call made while the element was not at the reported
			// index, so it fails any expected string.
			calls.add("+" + index + ":" + value + (get(index) == value ? "" : "!"));
		}

		@Override
		public void beforeElementRemoved(int index, String value) {
			calls.add("-" + index + ":" + value + (get(index) == value ? "" : "!"));
		}
	};

	private static Predicate<String> startsWith(final String prefix) {
		return new Predicate<String>() {
			public boolean apply(String element) {
				return element.startsWith(prefix);
			}
		};
	}

	private void expect(String... expected) {
		assertEquals(java.util.Arrays.asList(expected), calls);
		calls.clear();
	}

	@Test
	public void everyWayInReportsTheAddedElementInPlace() {
		list.add("a");
		list.add(0, "b");
		list.addAll(Arrays.asList("c", "d"));
		// addAll appends c and d at indexes 2 and 3, after b and a.
		expect("+0:a", "+0:b", "+2:c", "+3:d");
		assertEquals("a", list.set(1, "e"));
		// set shows as a removal of the old value and then an add of the new value at the same
		// index.
		expect("-1:a", "+1:e");
	}

	@Test
	public void everyWayOutReportsTheElementWhileStillInTheList() {
		list.addAll(Arrays.asList("a1", "b1", "a2", "b2", "a3", "c", "d", "e"));
		// Clears the adds from addAll so that only the removals are checked.
		calls.clear();
		assertTrue(list.remove("b1"));
		assertFalse(list.remove("x"));
		assertEquals("a1", list.removeIndex(0));
		assertEquals("e", list.removeLast());
		// From a1 b1 a2 b2 a3 c d e: b1 goes at 1 and a1 at 0, which leaves six elements, so e
		// goes at 5.
		expect("-1:b1", "-0:a1", "-5:e");
		assertTrue(list.removeFirst(startsWith("b")));
		expect("-1:b2");
		assertTrue(list.removeAll(startsWith("a")));
		assertEquals(2, list.size());
		// removeAll works from the back: a3 at 1 goes before a2 at 0.
		expect("-1:a3", "-0:a2");
		list.add("f");
		list.trimToSize(1);
		// c d f is cut to one element from the end: f at 2 goes, then d at 1.
		expect("+2:f", "-2:f", "-1:d");
		list.clear();
		expect("-0:c");
		assertTrue(list.isEmpty());
	}
}
