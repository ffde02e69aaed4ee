package unnamed;

final class CallbackRunner implements Runnable {

    private PushReceiver owner;
    private final HttpTask callback;

    CallbackRunner(PushReceiver owner, HttpTask callback) {
        this.owner = owner;
        this.callback = callback;
    }

    /**
     * The start is recorded before the task is advanced.
     */
    public void run() {
        this.owner.recordStart();
        HttpTask.advance(this.callback);
    }

}
