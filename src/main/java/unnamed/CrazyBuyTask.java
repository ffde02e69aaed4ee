package unnamed;

import java.util.Vector;

/**
 * Task of the crazy-buy list page, CrazyBuyScreen.
 *
 * Stores a {@link java.util.Vector} as its primary data container.
 */
public final class CrazyBuyTask extends TimedTask {
    public Vector items;

    public CrazyBuyTask() {
        setTaskClass(CrazyBuyScreen.class);
    }

    /**
     * No-op.
     */
    public final void onCreate() {}
}
