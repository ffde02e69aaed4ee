/*
 * Reports the outcome of a feedback submission on the owning FeedbackPage. addListener, logged as
 * onend, shows one message with a true flag, and onResult, on an error, shows another with false.
 * Both log first when warnings are enabled.
 */
package unnamed;

final class FeedbackCallback implements EventSource {
    private FeedbackPage owner;

    FeedbackCallback(FeedbackPage owner) {
        this.owner = owner;
    }

    /**
     * Nothing is needed when the submission starts.
     */
    public final void onStart() {
    }

    public final void addListener(HttpTransfer result) {
        if (Log.warnEnabled) {
            Log.logInfo("+++++++++++", "feedback onend");
        }

        FeedbackPage.showMessage(this.owner, "\u63d0\u4ea4\u6210\u529f,\u611f\u8c22\u60a8\u7684\u53cd\u9988.", true);
    }

    public final void onResult(HttpError error) {
        if (Log.warnEnabled) {
            Log.logInfo("+++++++++++", "feedback on error");
        }

        FeedbackPage.showMessage(this.owner, "\u63d0\u4ea4\u5931\u8d25,\u8bf7\u7a0d\u540e\u91cd\u8bd5.", false);
    }
}
