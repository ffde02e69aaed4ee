package unnamed;

import java.util.Vector;

/**
 * TimedTask wrapper bound to the "do" class.
 *
 * Stores a {@link java.util.Vector} as its primary data container.
 */
public final class VectorModel extends TimedTask {
    public Vector items;

    /**
     * Creates a VectorModel bound to the "do" class.
     */
    public VectorModel() {
        // The Class for "do" is looked up once and cached on SearchScreen. A missing class is
        // rethrown as NoClassDefFoundError.
        Class cls = SearchScreen.cachedClass;
        if (cls == null) {
            try {
                cls = Class.forName("do");
            } catch (ClassNotFoundException err) {
                throw new NoClassDefFoundError(err.getMessage());
            }

            SearchScreen.cachedClass = cls;
        }

        setTaskClass(cls);
    }

    /**
     * No-op.
     */
    public final void onCreate() {}
}
