package unnamed;

/**
 * PushReceiver hands each task to the shared thread pool, using the status of
 * the task's request as the scheduling value.
 */
public final class PushReceiver extends HttpManager {

	public PushReceiver(final PagingParams config) {
		super(config);
	}

	public final void dispatch(final HttpTask task) {
		// The task's request must be non-null. Its status is read now, at submit time, not when
		// the task runs.
		ThreadPool.getInstance().execute(
				new CallbackRunner(this, task),
				task.getRequest().getStatus());
	}
}
