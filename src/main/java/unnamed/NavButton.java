package unnamed;

/**
 * A paging button of the news list ("next" or "previous"), its text at the given alignment
 * (1 left, 3 right).
 */
final class NavButton extends ColorButton {

    NavButton(String text, int alignment) {
        super(text);
        setAlignment(alignment);
    }

    /** Shows the button and lets it be pressed again. */
    public final void reveal() {
        setEnabled(true);
        setVisible(true);
    }
}
