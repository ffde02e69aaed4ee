package unnamed;

public final class AnchorCalculator {
    /**
     * A single shared instance; the class keeps no state.
     */
    private static AnchorCalculator instance = new AnchorCalculator();

    public static AnchorCalculator getInstance() {
        return instance;
    }

    /**
     * Checks position first (1, 3, 5 or 7 only), then that both components are non-null. Types 0
     * and 3 give 6, type 1 gives 12, and other types throw.
     */
    public final int getGap(Component first, Component second, int type, int position) {
        if (position != 1 && position != 5 && position != 7 && position != 3) {
            throw new IllegalArgumentException("Invalid position");
        } else if (first != null && second != null) {
            if (type == 0) {
                return 6;
            } else if (type == 1) {
                return 12;
            } else if (type == 3) {
                if (position != 3 && position != 7) {
                    return 6;
                }
                return 6;
            } else {
                throw new IllegalArgumentException("Invalid type");
            }
        } else {
            throw new IllegalArgumentException("Components must be non-null");
        }
    }

    /**
     * Same position and null checks as getGap, and the result is always 12.
     */
    public static int getDefaultGap(Component component, int position) {
        if (position != 1 && position != 5 && position != 7 && position != 3) {
            throw new IllegalArgumentException("Invalid position");
        } else if (component == null) {
            throw new IllegalArgumentException("Component must be non-null");
        } else {
            return 12;
        }
    }
}
