package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ThreadPoolTest {

	private final StringBuffer log = new StringBuffer();

	private Runnable task(final String name) {
		return new Runnable() {
			public void run() {
				synchronized (log) {
					log.append(name);
					log.notifyAll();
				}
			}
		};
	}

	private String awaitLog(int length) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		synchronized (log) {
			while (log.length() < length && System.currentTimeMillis() < end) {
				log.wait(100);
			}
			return log.toString();
		}
	}

	@Test
	public void queuedJobsRunByPriority() throws InterruptedException {
		ThreadPool pool = new ThreadPool(1, 1);
		pool.execute(task("c"), 3);
		pool.execute(task("a"), 0);
		pool.execute(task("d"), 7);
		pool.execute(task("b"), 1);
		pool.start();
		assertEquals("abcd", awaitLog(4));
	}

	@Test
	public void sharedPoolRunsJobsWhileOthersBlock() throws InterruptedException {
		final Object gate = new Object();
		final boolean[] open = new boolean[1];
		ThreadPool pool = ThreadPool.getInstance();
		assertTrue(pool == ThreadPool.getInstance());
		pool.execute(new Runnable() {
			public void run() {
				synchronized (gate) {
					while (!open[0]) {
						try {
							gate.wait();
						} catch (InterruptedException e) {
							return;
						}
					}
				}
			}
		}, 1);
		pool.execute(task("x"), 1);
		String got = awaitLog(1);
		synchronized (gate) {
			open[0] = true;
			gate.notifyAll();
		}
		assertEquals("x", got);
	}
}
