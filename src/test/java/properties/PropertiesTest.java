/*
 * Tests property lookup over several map kinds: basic maps with defaults and a version count,
 * compound maps that read a primary then a secondary map, filtered maps that hide what a predicate
 * rejects, and PropertyObject maps built on a parent's map. NAME and SIZE are string properties
 * with the defaults "none" and "small".
 */
package properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import collection.base.Predicate;

import org.junit.Test;

public class PropertiesTest {

    /**
     * The last argument is the default that get returns when a map holds no value.
     */
    private static final Property<String> NAME = new BasicProperty<String>(String.class, "Name", "", "none");
    private static final Property<String> SIZE = new BasicProperty<String>(String.class, "Size", "", "small");

    @Test
    public void getFallsBackToTheDefaultOnlyForAnAbsentValue() {
        BasicPropertyMap map = new BasicPropertyMap();
        assertEquals("none", NAME.get(map));
        // A stored null counts as a value, so get returns null and not the default.
        NAME.set(map, null);
        assertNull(NAME.get(map));
    }

    @Test
    public void theVersionMovesOnChangeOnly() {
        BasicPropertyMap map = new BasicPropertyMap();
        NAME.set(map, "a");
        long v = map.getVersion();
        // Setting an equal value leaves the version as it was; only a different value moves it by
        // one.
        NAME.set(map, "a");
        assertEquals(v, map.getVersion());
        NAME.set(map, "b");
        assertEquals(v + 1, map.getVersion());
    }

    @Test
    public void compoundMapReadsThePrimaryFirstAndWritesIt() {
        BasicPropertyMap primary = new BasicPropertyMap();
        BasicPropertyMap secondary = new BasicPropertyMap();
        CompoundPropertyMap map = new CompoundPropertyMap(primary, secondary);
        NAME.set(secondary, "inherited");
        assertEquals("inherited", NAME.get(map));
        // Neither map holds SIZE, so its default comes through.
        assertEquals("small", SIZE.get(map));
        NAME.set(map, "own");
        assertEquals("own", NAME.get(map));
        // The write through the compound map went to the primary, and the secondary keeps its own
        // value.
        assertEquals("inherited", NAME.get(secondary));

        long v = map.getVersion();
        // Reading the version alone does not move it.
        assertEquals(v, map.getVersion());
        SIZE.set(secondary, "big");
        SIZE.set(secondary, "huge");
        // Two changes to the secondary between reads show as a single step in the compound map's
        // version.
        assertEquals(v + 1, map.getVersion());
    }

    @Test
    public void filteredMapHidesWhatTheFilterRejects() {
        BasicPropertyMap map = new BasicPropertyMap();
        NAME.set(map, "a");
        SIZE.set(map, "b");
        FilteredPropertyMap filtered = new FilteredPropertyMap(map, new Predicate<Property<?>>() {
            public boolean apply(Property<?> property) {
                return property == NAME;
            }
        });
        assertEquals("a", NAME.get(filtered));
        assertFalse(filtered.containsValueFor(SIZE));
        // SIZE is hidden, so the filtered map reports no value for it, and get gives the default
        // rather than the stored b.
        assertEquals("small", SIZE.get(filtered));

        // a compound map reading through the filter moves on when the wrapped map changes
        CompoundPropertyMap compound = new CompoundPropertyMap(new BasicPropertyMap(), filtered);
        long v = compound.getVersion();
        NAME.set(map, "c");
        // One change to the wrapped map moves, through the filter, the version of a compound map
        // built on it.
        assertEquals(v + 1, compound.getVersion());
    }

    @Test
    public void propertyObjectInheritsAndOverrides() {
        PropertyObject parent = new PropertyObject();
        // The child map is built on the parent's map, so it sees the parent's values until it sets
        // its own.
        PropertyObject child = new PropertyObject(parent.getMap());
        NAME.set(parent.getMap(), "p");
        assertEquals("p", NAME.get(child.getMap()));
        NAME.set(child.getMap(), "c");
        assertEquals("c", NAME.get(child.getMap()));
        assertEquals("p", NAME.get(parent.getMap()));
        // After the child's own set, its map reports a value for NAME.
        assertTrue(child.getMap().containsValueFor(NAME));
    }
}
