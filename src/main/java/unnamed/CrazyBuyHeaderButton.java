package unnamed;

/**
 * Header button of the home page's flash-sale section; it shows the page's topImage (open or
 * closed) at its right end.
 */
final class CrazyBuyHeaderButton extends ColorButton {
    private final HomeActivity owner;

    CrazyBuyHeaderButton(HomeActivity owner, String text) {
        super(text);
        this.owner = owner;
    }

    protected final void paintButton(Graphics2 g) {
        super.paintButton(g);
        paintMark(g, this, owner.topImage);
    }

    /** Draws the image at the button's right end, centred in its height. */
    static void paintMark(Graphics2 g, Component button, Drawable mark) {
        if (mark != null) {
            g.drawImage(mark, button.getX() + button.getWidth() - mark.getWidth() - 4,
                    button.getY() + (button.getHeight() - mark.getHeight()) / 2);
        }
    }
}
