package unnamed;

/**
 * Told when a scroll position changes.
 */
public interface ScrollListener {
    void onPositionChanged(int offset, int value);
}
