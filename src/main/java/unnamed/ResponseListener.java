package unnamed;

/**
 * The three callbacks of one request: fill the params before sending, then either the reply or
 * the error.
 */
public interface ResponseListener extends Attachable {
    void fillRequest(PropertyListener request);

    void onResponse(HttpTransfer transfer);

    void onFailure(HttpError error);
}
