package unnamed;

import java.util.Hashtable;

/**
 * Shows the owner screen's loading indicator while a request runs, and passes each call on to the
 * handlers the request had before this one was attached.
 */
final class LoadingIndicatorHandler implements ResultHandler, Listenable, ResultListener {
    // LoadingIndicator keeps one indicator per screen here.
    private static final Hashtable registry = new Hashtable();
    private final RequestOwner owner;
    private final ResultHandler startHandler;
    private final Listenable endHandler;
    private final ResultListener errorHandler;

    LoadingIndicatorHandler(HttpRequest request, RequestOwner owner) {
        this.owner = owner;
        this.startHandler = request.getResultHandler();
        this.endHandler = request.getOpHandler();
        this.errorHandler = request.getLifecycle();
    }

    static Hashtable getRegistry() {
        return registry;
    }

    public final void onStart() {
        LoadingIndicator.forTarget((Screen) owner).acquire();
        if (startHandler != null)
            startHandler.onStart();
    }

    public final void addListener(HttpTransfer transfer) {
        LoadingIndicator.forTarget((Screen) owner).release();
        if (endHandler != null)
            endHandler.addListener(transfer);
    }

    public final void onResult(HttpError error) {
        LoadingIndicator.forTarget((Screen) owner).release();
        if (errorHandler != null)
            errorHandler.onResult(error);
    }
}
