package unnamed;

/**
 * Lets a ResponseListener serve as the request's fill-params, reply and error handler.
 */
final class ResponseAdapter implements ActionHandler, Listenable, ResultListener {
    private final ResponseListener listener;

    ResponseAdapter(ResponseListener listener) {
        this.listener = listener;
    }

    public final void handle(PropertyListener request) {
        listener.fillRequest(request);
    }

    public final void addListener(HttpTransfer transfer) {
        listener.onResponse(transfer);
    }

    public final void onResult(HttpError error) {
        listener.onFailure(error);
    }
}
