package unnamed;

import java.util.Vector;

/**
 * Task of the crazy-buy list page, SearchScreen.
 *
 * Stores a {@link java.util.Vector} as its primary data container.
 */
public final class VectorModel extends TimedTask {
    public Vector items;

    public VectorModel() {
        setTaskClass(SearchScreen.class);
    }

    /**
     * No-op.
     */
    public final void onCreate() {}
}
