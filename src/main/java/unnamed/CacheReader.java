package unnamed;

import java.util.Hashtable;

/**
 * Shows the owner screen's loading indicator while a request runs, and passes each call on to the
 * handlers the request had before this one was attached.
 */
final class CacheReader implements ResultHandler, Listenable, ResultListener {
    // LoadingIndicator keeps one indicator per screen here.
    private static final Hashtable registry = new Hashtable();
    private final CacheStore store;
    private final ResultHandler startHandler;
    private final Listenable endHandler;
    private final ResultListener errorHandler;

    CacheReader(HttpRequest request, CacheStore store) {
        this.store = store;
        this.startHandler = request.getResultHandler();
        this.endHandler = request.getOpHandler();
        this.errorHandler = request.getLifecycle();
    }

    static Hashtable getRegistry() {
        return registry;
    }

    public final void onStart() {
        LoadingIndicator.forTarget((Screen) store).acquire();
        if (startHandler != null)
            startHandler.onStart();
    }

    public final void addListener(HttpTransfer transfer) {
        LoadingIndicator.forTarget((Screen) store).release();
        if (endHandler != null)
            endHandler.addListener(transfer);
    }

    public final void onResult(HttpError error) {
        LoadingIndicator.forTarget((Screen) store).release();
        if (errorHandler != null)
            errorHandler.onResult(error);
    }
}
