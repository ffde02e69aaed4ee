/*
 * Checks that PriorityQueue polls IntKeyed jobs lowest key first, duplicates included. It also
 * checks that walking its source Iterator, with reset() called on some jobs, visits each job once.
 * Each job's runnable appends its key to a shared log and records it in lastKey.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PriorityQueueTest {

	private final StringBuffer log = new StringBuffer();
	private int lastKey;

	private IntKeyed job(final int key) {
		IntKeyed job = new IntKeyed(key);
		job.setRunnable(new Runnable() {
			public void run() {
				log.append(key).append(' ');
				lastKey = key;
			}
		});
		return job;
	}

	private PriorityQueue queueOf(int[] keys) {
		PriorityQueue queue = new PriorityQueue();
		for (int i = 0; i < keys.length; i++) {
			queue.offer(job(keys[i]));
		}
		return queue;
	}

	private String drain(PriorityQueue queue) {
		log.setLength(0);
		Job next;
		// Polls until the queue returns null, running each job so its key lands in the log in poll
		// order.
		while ((next = (Job) queue.poll()) != null) {
			next.run();
		}
		return log.toString().trim();
	}

	@Test
	public void pollGivesLowestKeyFirst() {
		PriorityQueue queue = queueOf(new int[] { 5, -3, 9, 0, 5, 12, 1, -7, 3, 8, 2, 4, 6, 11, 10 });
		assertEquals("-7 -3 0 1 2 3 4 5 5 6 8 9 10 11 12", drain(queue));
		assertNull(queue.poll());
	}

	/** Removing 21 moves the last element, 5, up past the cursor; it must still be visited. */
	@Test
	public void cursorResetVisitsEachOnceAndKeepsOrder() {
		PriorityQueue queue = queueOf(new int[] { 1, 20, 2, 21, 22, 3, 4, 23, 24, 25, 26, 5 });
		Iterator cursor = queue.getSource();
		while (cursor.hasMore()) {
			((Job) cursor.current()).run();
			if (lastKey >= 20) {
				cursor.reset();
			}
		}
		String[] seen = log.toString().trim().split(" ");
		// The keys are sorted as strings, so "3" follows "26". The check is that each key was seen
		// exactly once, and the drain then shows that only the keys below 20 remain.
		java.util.Arrays.sort(seen);
		assertEquals("[1, 2, 20, 21, 22, 23, 24, 25, 26, 3, 4, 5]", java.util.Arrays.toString(seen));
		assertEquals("1 2 3 4 5", drain(queue));
	}
}
