package unnamed;

/**
 * A pool thread. It is busy from execute until the job has run; release lets the job start.
 * Afterwards it signals the pool that a worker is free again.
 */
final class Worker extends Thread {

	private final ThreadPool pool;
	private Job job;
	private boolean busy;

	Worker(ThreadPool pool) {
		this.pool = pool;
	}

	final synchronized boolean isBusy() {
		return this.busy;
	}

	final synchronized void execute(Job job) {
		this.job = job;
		this.busy = true;
	}

	final synchronized void release() {
		notify();
	}

	public final void run() {
		while (true) {
			Job current;
			synchronized (this) {
				while (this.job == null) {
					try {
						wait();
					} catch (InterruptedException e) {
						return;
					}
				}
				current = this.job;
				this.job = null;
			}
			try {
				current.run();
			} catch (RuntimeException e) {
				if (Log.consoleEnabled) {
					Log.logConsole("Worker", e.toString());
				}
			}
			synchronized (this) {
				this.busy = false;
			}
			this.pool.signal();
		}
	}
}
