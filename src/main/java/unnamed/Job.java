package unnamed;

/**
 * A queued piece of work: running it runs the Runnable it was given.
 */
abstract class Job implements Runnable {

	private Runnable runnable;

	final void setRunnable(Runnable runnable) {
		this.runnable = runnable;
	}

	public void run() {
		this.runnable.run();
	}
}
