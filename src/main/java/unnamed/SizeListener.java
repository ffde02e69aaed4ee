package unnamed;

/**
 * Told when a size changes.
 */
public interface SizeListener {
    void onResized(int width, int height);
}
