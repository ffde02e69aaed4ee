package unnamed;

import java.util.Vector;

/**
 * The <code>HandlerRegistry</code> holds the current handler
 * and the fallback <code>Container</code>.
 */
public final class HandlerRegistry {

	private static Vector listeners = new Vector();

    /** The central handler instance. */
    private static DisplayHandler handler;

    /** The central default screen. */
    private static Container fallback;

    /**
     * Returns the singleton instance of the handler.
     * @return The handler instance.
     */
    public static DisplayHandler getHandler() {
        return handler;
    }

    /**
     * Sets the singleton handler instance.
     *
     * @param newHandler The new singleton instance of the handler.
     */
    public static synchronized void setHandler(DisplayHandler newHandler) {

			// The handler is replaced under the class lock; getHandler reads the field without
			// that lock.
			handler = newHandler;
			for (int i = 0; i < listeners.size(); i++) {
				listeners.elementAt(i);
			}

    }

    /**
     * Returns the default screen.
     * @return Container containing the default screen.
     */
    public static Container getFallback() {
        return fallback;
    }

    /**
     * Sets the default screen.
     *
     * @param newFallback Container to become the new default screen.
     */
    public static void setFallback(Container newFallback) {
        // Null is accepted; getFallback then returns null.
        fallback = newFallback;
    }
}
