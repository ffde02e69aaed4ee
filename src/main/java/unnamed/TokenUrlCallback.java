package unnamed;

/**
 * Listener of a genToken request: appends the params to the URL of the reply ("url") and hands
 * the result on.
 */
final class TokenUrlCallback implements ResponseListener {
    private final CharsetWrapper params;
    private final ResponseHandler handler;

    TokenUrlCallback(CharsetWrapper params, ResponseHandler handler) {
        this.params = params;
        this.handler = handler;
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        String url = transfer.getStore().getString("url");
        if (url != null) {
            handler.onUrl(HttpManager.buildUrl(url, params));
        }
    }

    public final void onFailure(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("genToken", new StringBuffer("error -->> ").append(error).toString());
        }
    }
}
