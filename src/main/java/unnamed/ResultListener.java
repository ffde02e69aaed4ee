package unnamed;

// Referenced classes of package unnamed:
//            BaseListener, HttpError

public interface ResultListener
extends BaseListener
{

    /**
     * Receives an HttpError when a request reports its result.
     */
    public abstract void onResult(HttpError httperror);
}
