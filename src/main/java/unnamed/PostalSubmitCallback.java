package unnamed;

/**
 * Response callback for postal remittance payment submission.
 *
 * Shows the server response message in a confirmation dialog.
 */
final class PostalSubmitCallback implements ResponseListener {
    private RemittancePage owner;

    PostalSubmitCallback(RemittancePage owner) {
        this.owner = owner;
    }

    /**
     * Handles submission error.
     *
     * @param error the HTTP error
     */
    public final void onFailure(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("doPostal", " -->> onError()");
        }

        // A failed submission shows a fixed failure text with only a cancel button.
        ConfirmDialog.createWithButton("邮局汇款确认", "提交失败!", "取消", owner);
    }

    /**
     * Handles submission success
     *
     * @param resp the HTTP transfer response
     */
    public final void onResponse(HttpTransfer resp) {
        if (Log.debugEnabled) {
            Log.logDebug("doPostal", " -->> onEnd()");
        }

        try {
            // The dialog text is the server's submitInfo field as returned.
            ConfirmDialog.createWithButton("邮局汇款确认",
                resp.getStore().getString("submitInfo"),
                "取消", owner);
        } catch (WrappedException err) {
            // If submitInfo cannot be read no dialog appears, and the stack trace is printed only
            // in debug mode.
            if (Log.debugEnabled) {
                err.printStackTrace();
            }
        }
    }

    /**
     * No-op (fields not used directly).
     *
     * @param req the request property listener (not used)
     */
    public final void fillRequest(PropertyListener req) {
    }
}
