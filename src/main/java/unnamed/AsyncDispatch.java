package unnamed;

/**
 * Lets the fill-params listener run off the caller's thread, then hands the task on.
 */
final class AsyncDispatch extends Thread {
    private final HttpManager manager;
    private final ActionHandler handler;
    private final HttpRequest request;
    private final HttpTask task;

    AsyncDispatch(HttpManager manager, ActionHandler handler, HttpRequest request, HttpTask task) {
        this.manager = manager;
        this.handler = handler;
        this.request = request;
        this.task = task;
    }

    public final void run() {
        handler.handle(request);
        manager.applyDefaults(task);
    }
}
