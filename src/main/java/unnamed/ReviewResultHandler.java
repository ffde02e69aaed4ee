/*
 * Handles the reply to a review submitted from ReviewScreen. A failed request or an unreadable
 * reply shows a warning dialog. Otherwise the reply's saveComment text is shown: when flag is
 * true, a return button dismisses it through DismissListener, which pops the navigator; when flag
 * is false, a plain confirm button is shown.
 */
package unnamed;

final class ReviewResultHandler implements ResponseListener {
    private ReviewScreen owner;

    ReviewResultHandler(ReviewScreen owner) {
        this.owner = owner;
    }

    public final void onFailure(HttpError error) {
        ConfirmDialog.createWithButton("\u8b66\u544a", "\u63d0\u4ea4\u5931\u8d25,\u8bf7\u91cd\u8bd5!", "\u786e\u5b9a", this.owner);
    }

    public final void onResponse(HttpTransfer result) {
        try {
            ConfigStore json;
            String message = (json = result.getStore()).getString("saveComment");
            if (json.getBoolean("flag")) {
                ConfirmDialog dialog;
                (dialog = ConfirmDialog.createWithAction("\u6d88\u606f", message, "\u8fd4\u56de", new DismissListener(this), this.owner)).layoutContent();
                return;
            }

            ConfirmDialog.createWithButton("\u6d88\u606f", message, "\u786e\u5b9a", this.owner);
        } catch (Exception e) {
            if (Log.debugEnabled) {
                e.printStackTrace();
            }
            // A reply that cannot be read shows the same warning as a failed request.
            onFailure(null);
        }
    }

    /**
     * Adds nothing to the outgoing request.
     */
    public final void fillRequest(PropertyListener listener) {
    }
}
