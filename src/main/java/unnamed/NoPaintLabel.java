package unnamed;

/**
 * A caption-and-value label of the order info screen; it never draws the highlight line.
 */
final class NoPaintLabel extends EllipsizedTextArea {
    NoPaintLabel(OrderDetailScreen2 owner, String text) {
        super(text);
    }

    /** The text is drawn with the background; nothing is drawn over it. */
    protected final void paint(Graphics2 g) {
    }
}
