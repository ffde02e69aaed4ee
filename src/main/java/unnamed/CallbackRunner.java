package unnamed;

final class CallbackRunner implements Runnable {

    private PushReceiver owner;
    private final HttpTask callback;

    CallbackRunner(PushReceiver owner, HttpTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The start is recorded and defaults are applied to the task before it is advanced.
     */
    public void run() {
        this.owner.manager.recordStart();
        this.owner.manager.applyDefaults(this.callback);
        HttpTask.advance(this.callback);
    }

}
