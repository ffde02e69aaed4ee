/*
 * On completion, wakes one thread waiting on the HttpTask's monitor; notify requires holding that
 * lock.
 */
package unnamed;

final class NotifyListener implements Callback {
    private HttpTask group;

    NotifyListener(HttpTask group) {
        this.group = group;
    }

    public final void onDone() {
        synchronized (this.group) {
            this.group.notify();
        }
    }
}
