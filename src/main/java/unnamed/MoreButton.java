package unnamed;

/**
 * The "more" button under a home page section; its text is centred or at the right end.
 */
final class MoreButton extends ColorButton {
    MoreButton(HomeActivity owner, String text, boolean centered) {
        super(text);
        setAlignment(centered ? 4 : 3);
    }

    /** With true the button draws its outline with the cut corners; with false no outline. */
    public final void setRounded(boolean rounded) {
        disableBorder(!rounded);
    }
}
