package unnamed;

/**
 * The order detail page (OrderDetailScreen) for one order id.
 */
public final class TextInput extends TimedTask {
    private String value;

    public TextInput() {
        setTaskClass(OrderDetailScreen.class);
    }

    /** Sets the order id. */
    public final void setValue(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
