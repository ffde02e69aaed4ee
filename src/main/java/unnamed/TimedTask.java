package unnamed;

/**
 * A page on the Navigator stack: the class of the screen to build and the state that screen
 * keeps while it is rebuilt. While another page covers it, a timer runs; when it fires,
 * onTriggered lets the task drop cached data.
 */
public abstract class TimedTask {
    /** Time a covered page keeps its cached data, in milliseconds. */
    private static final int RELEASE_DELAY = 60000;

    private Class taskClass;
    private DelayedCallback callback;

    protected final void setTaskClass(Class taskClass) {
        this.taskClass = taskClass;
    }

    public final Class getTaskClass() {
        return this.taskClass;
    }

    /**
     * Arms the release timer, replacing one still pending.
     */
    final void start2() {
        stop();
        DelayedCallback timer = new DelayedCallback(this);
        timer.setDelay(RELEASE_DELAY);
        this.callback = timer;
        new Thread(timer).start();
    }

    /**
     * Cancels the release timer; cancel() clears the field through setCallback.
     */
    final void stop() {
        DelayedCallback timer = this.callback;
        if (timer != null) {
            timer.cancel();
        }
    }

    static void setCallback(TimedTask task, DelayedCallback callback) {
        task.callback = callback;
    }

    /**
     * Runs when the timer fires while the page is covered.
     */
    public void onTriggered() {
    }
}
