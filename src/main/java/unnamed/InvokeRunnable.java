/*
 * Runnable whose behavior is fixed at construction. With an owner screen it either shows that
 * screen or, once the screen is ready, queues a painter request on it. With a task it follows its
 * mode: 0 runs the task and notifies Device.lock, 1 runs it and keeps any RuntimeException for
 * getError, 2 polls Device.lock every 10 ms while finished is false, 3 enters the device loop, and
 * 4 is a pool worker. enqueue feeds the shared pending queue that mode-4 workers drain.
 */
package unnamed;

import java.util.Vector;

final class InvokeRunnable implements Runnable {

	private static final Object lock = new Object();
	private static Vector pending = new Vector();
	private static int threadCount = 0;
	private static int maxThreads = 3;
	private static int idleCount = 0;

	private boolean finished = false;
	private Runnable task;
	private int mode;
	private RuntimeException error;
	private Screen owner;
	private ItemPainter request;
	private boolean notifyOwner;

	public InvokeRunnable(final Screen owner, ItemPainter request, boolean notifyOwner) {
		this.owner = owner;
		this.request = request;
		this.notifyOwner = notifyOwner;
	}

	public InvokeRunnable(Runnable r, int mode) {
		this.task = r;
		this.mode = mode;
	}

	public final RuntimeException getError() {
		return error;
	}

	public final boolean isFinished() {
		return finished;
	}

	public final void run() {
		if (owner != null) {
			if (request == null) {
				Device.getInstance().showScreen(owner, notifyOwner);
				return;
			} else {
				ManagedScreen screen = (ManagedScreen)owner;
				// Polls Device.lock every 40 ms until the screen is ready, so the painter is never
				// queued before that.
				while (!screen.isReady()) {
					try {
						synchronized (Device.lock) {
							Device.lock.wait(40L);
						}
					} catch (InterruptedException ex) {}
				}
				owner.getPainterQueue().addElement(request);
			}
		} else {
			switch (mode) {
			case 0:
				task.run();
				finished = true;
				synchronized (Device.lock) {
					Device.lock.notify();
				}
				break;
			case 1:
				try {
					task.run();
				} catch (RuntimeException ex) {
					error = ex;
				}

				break;
			case 2:
				while (!finished)
					synchronized (Device.lock) {
						try {
							Device.lock.wait(10L);
						} catch (InterruptedException ex) {
							ex.printStackTrace();
						}
					}
				break;
			case 3:
				Device.getInstance().runLoop();
				break;
			case 4:
				// worker thread: runs queued tasks, waiting while the queue is empty
				while (true) {
					Runnable r = null;
					synchronized (lock) {
						if (pending.size() > 0) {
							r = (Runnable)pending.elementAt(0);
							pending.removeElementAt(0);
						} else {
							try {
								idleCount += 1;
								lock.wait();
								idleCount -= 1;
							} catch (InterruptedException ex) {
								ex.printStackTrace();
							}
						}
					}
					if (r != null)
						r.run();
				}
			}

		}

		// Reached on every path except the early return after showScreen and mode 4, which never
		// leaves its loop.
		finished = true;
	}

	// Starts another worker when none is idle, up to maxThreads.
	static void enqueue(Runnable r) {
		if ((idleCount == 0) && (threadCount < maxThreads)) {
			threadCount += 1;
			// Workers are named invokeAndBlock plus the thread count, e.g. invokeAndBlock1 for the
			// first.
			Thread t = new Thread(new InvokeRunnable(null, 4), new StringBuffer().append("invokeAndBlock").append(threadCount).toString());

			t.start();
		}
		synchronized (lock) {
			pending.addElement(r);
			// Wakes one waiting worker; a worker that is still busy finds the task at the head of
			// the queue on its next pass.
			lock.notify();
		}
	}
}
