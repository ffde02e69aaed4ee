/*
 * Checks ChainedHashMap through its own collection types: forty Integer keys plus a null key,
 * replacing a value returns the old one, removal through the key set, removal during iteration by
 * the cursor's reset, and a cursor that fails once the map changes outside it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChainedHashMapTest {

	@Test
	public void putGetRemoveAcrossRehash() {
		ChainedHashMap map = new ChainedHashMap();
		for (int i = 0; i < 40; i++) {
			assertNull(map.put(new Integer(i), "v" + i));
		}
		// A null key counts as an entry: 40 keys plus null gives the size 41 checked below, since
		// replacing key 7 adds none.
		map.put(null, "n");
		assertEquals("v7", map.put(new Integer(7), "w7"));
		assertEquals(41, map.size());
		assertEquals("w7", map.get(new Integer(7)));
		assertEquals("v39", map.get(new Integer(39)));
		assertEquals("n", map.get(null));
		// The second remove finds nothing and returns false, so the size drops by exactly one,
		// from 41 to 40.
		assertTrue(((BaseCollection) map.keySet()).remove(new Integer(20)));
		assertFalse(((BaseCollection) map.keySet()).remove(new Integer(20)));
		assertNull(map.get(new Integer(20)));
		assertFalse(map.containsKey(new Integer(20)));
		assertEquals(40, map.size());
	}

	@Test
	public void cursorResetRemovesFromMap() {
		ChainedHashMap map = new ChainedHashMap();
		for (int i = 0; i < 20; i++) {
			map.put(new Integer(i), "v" + i);
		}
		Iterator keys = map.keySet().getSource();
		int seen = 0;
		while (keys.hasMore()) {
			Integer key = (Integer) keys.current();
			seen++;
			if (key.intValue() % 2 == 0) {
				// reset removes the current key from the map but not from the walk: all 20 keys
				// are still visited, and the 10 even ones are gone afterwards.
				keys.reset();
			}
		}
		assertEquals(20, seen);
		assertEquals(10, map.size());
		assertNull(map.get(new Integer(4)));
		assertEquals("v5", map.get(new Integer(5)));
		assertEquals(10, map.entrySet().getItems().length);
	}

	@Test(expected = ComodificationException.class)
	public void cursorFailsAfterOutsideChange() {
		ChainedHashMap map = new ChainedHashMap();
		map.put("a", "1");
		map.put("b", "2");
		Iterator keys = map.keySet().getSource();
		keys.current();
		// A put made outside the cursor after it was read makes its next current() throw.
		map.put("c", "3");
		keys.current();
	}
}
