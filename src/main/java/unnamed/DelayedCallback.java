/*
 * Waits delayMillis on its own monitor, then calls target.onTriggered unless cancel has set
 * finished first. cancel also wakes the wait early and clears the target's callback through
 * TimedTask.setCallback. Call setDelay before run: with a delay of 0, wait(0) blocks until
 * notified.
 */
package unnamed;

final class DelayedCallback implements Runnable {
    private int finished;
    private int delayMillis;
    private TimedTask target;

    DelayedCallback(TimedTask target) {
        this.target = target;
    }

    public final void run() {
        try {
            synchronized (this) {
                this.wait(this.delayMillis);
            }
        } catch (InterruptedException e) {
            InterruptedException cause = e;
            e.printStackTrace();
        }

        if (this.finished == 0) {
            this.target.onTriggered();
        }

    }

    public final void cancel() {
        this.finished = 1;
        synchronized (this) {
            this.notifyAll();
        }
        TimedTask.setCallback(this.target, null);
    }

    public final void setDelay(int delay) {
        this.delayMillis = delay;
    }
}
