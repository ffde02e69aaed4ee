/*
 * Adds each progress report's received byte count to the task manager's tally; the total is not
 * used.
 */
package unnamed;

final class HttpProgressListener implements ProgressListener {
    private HttpTask group;

    HttpProgressListener(HttpTask group) {
        this.group = group;
    }

    public final void onProgress(int received, int total) {
        this.group.manager.addBytesReceived(received);
    }
}
