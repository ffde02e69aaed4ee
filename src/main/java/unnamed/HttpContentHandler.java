/*
 * Handler step of an HttpTask that parses the response body by reply type and then closes the
 * response connection. Any exception becomes an HttpError on the task and sets its failed flag,
 * which HttpRetryConnector checks after sending to decide whether to retry.
 */
package unnamed;

final class HttpContentHandler implements Handler {
    private HttpTask group;

    HttpContentHandler(HttpTask group) {
        this.group = group;
    }

    public final void run() {
        if (Log.debugEnabled) {
            Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- contentHandler -->>").toString());
        }

        try {
            // Reply types other than 1000 and 5000 skip parsing, but the connection is still
            // closed.
            if (this.group.request.getReplyType() == 1000) {
                HttpTask.handleJson(this.group);
            } else if (this.group.request.getReplyType() == 5000) {
                HttpTask.handleImage(this.group);
            }

            this.group.response.closeConnection();
        } catch (Exception e) {
            HttpError error = new HttpError(e);
            this.group.setError(error);
            // The early return also skips the ok debug log below.
            this.group.failed = true;
            return;
        }

        if (Log.debugEnabled) {
            Log.logDebug("HttpGroup", (new StringBuffer("id:")).append(this.group.request.getId()).append("- contentHandler -->> ok").toString());
        }
    }
}
