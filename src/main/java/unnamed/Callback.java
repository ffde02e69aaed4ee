package unnamed;

/**
 * Told once when a piece of work has finished.
 */
public interface Callback {
    void onDone();
}
