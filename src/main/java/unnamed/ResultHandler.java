package unnamed;

/**
 * Start listener: told when a request is sent, before it is dispatched.
 */
public interface ResultHandler extends Attachable {
    void onStart();
}
