/*
 * Checks which pages LruCache keeps for the third argument of put: with 21 four pages put forward
 * lose the first, with 22 four pages put backward lose the first one put, and with 0 five pages
 * all stay.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LruCacheTest {

	@Test
	public void pagingForwardDropsThePageThreeBack() {
		LruCache cache = new LruCache();
		for (int page = 1; page <= 4; page++) {
			// Pages 1 to 4 are put in order, so page 1 is the one three behind the newest.
			cache.put(page, "p" + page, 21);
		}
		assertNull(cache.get(1));
		assertEquals("p2", cache.get(2));
		assertEquals("p4", cache.get(4));
	}

	@Test
	public void pagingBackDropsThePageThreeAhead() {
		LruCache cache = new LruCache();
		for (int page = 8; page >= 5; page--) {
			cache.put(page, "p" + page, 22);
		}
		assertNull(cache.get(8));
		assertEquals("p7", cache.get(7));
		assertEquals("p5", cache.get(5));
	}

	@Test
	public void otherDirectionKeepsAll() {
		LruCache cache = new LruCache();
		for (int page = 1; page <= 5; page++) {
			cache.put(page, "p" + page, 0);
		}
		assertEquals("p1", cache.get(1));
		assertEquals("p5", cache.get(5));
	}
}
