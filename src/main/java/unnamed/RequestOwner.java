package unnamed;

/**
 * The screen that owns an HttpManager; its requests show that screen's loading indicator.
 */
public interface RequestOwner {
}
