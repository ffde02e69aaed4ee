package unnamed;

/**
 * Held by a screen and detached when the screen is released.
 */
public interface HttpExecutor {
    void detach();
}
