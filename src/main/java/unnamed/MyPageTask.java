package unnamed;

/**
 * TimedTask for the root tab My page (MyJdPage).
 *
 * Stores an integer value.
 */
public final class MyPageTask extends TimedTask {
    /** Integer value */
    private int value;

    /**
     * Creates a MyPageTask bound to MyJdPage.
     */
    public MyPageTask() {
        value = 0;
        setTaskClass(MyJdPage.class);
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
