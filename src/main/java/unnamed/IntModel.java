package unnamed;

/**
 * TimedTask wrapper bound to the "my" class.
 *
 * Stores an integer value.
 */
public final class IntModel extends TimedTask {
    /** Integer value */
    private int value;

    /**
     * Creates an IntModel bound to the "my" class.
     */
    public IntModel() {
        // Value starts at 0. The Class for "my" is looked up once and cached on CouponScreen, and
        // a missing class becomes NoClassDefFoundError.
        value = 0;
        Class cls = CouponScreen.cachedClass;
        if (cls == null) {
            try {
                cls = Class.forName("my");
            } catch (ClassNotFoundException err) {
                throw new NoClassDefFoundError(err.getMessage());
            }
            CouponScreen.cachedClass = cls;
        }

        setTaskClass(cls);
    }

    /**
     * Returns the integer value.
     *
     * @return the value
     */
    public final int getValue() {
        return value;
    }

    /**
     * Sets the integer value.
     *
     * @param value the value to set
     */
    public final void setValue(int value) {
        this.value = value;
    }

    /**
     * No-op.
     */
    public final void onCreate() {
    }
}
