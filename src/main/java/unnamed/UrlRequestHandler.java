package unnamed;

/**
 * Gets the session id: it fetches the "sid" URL as JSON, keeps the reply's "sid" in ApiClient and
 * then repeats the call that was waiting for it.
 */
final class UrlRequestHandler implements ResponseHandler, ResponseListener {
    private final PushReceiver receiver;
    private final String action;
    private final CharsetWrapper params;

    UrlRequestHandler(PushReceiver receiver, String action, CharsetWrapper params) {
        this.receiver = receiver;
        this.action = action;
        this.params = params;
    }

    public final void onUrl(String url) {
        HttpRequest request = new HttpRequest();
        request.setUrl(url);
        request.attachHandler(this);
        receiver.send(request);
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        String sid = transfer.getStore().getString("sid");
        if (sid != null) {
            ApiClient.setSessionId(sid);
            ApiClient.callApi(action, params);
        }
    }

    public final void onFailure(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("sid", new StringBuffer("error -->> ").append(error).toString());
        }
    }
}
