package unnamed;

/**
 * Header button of the home page's news section; it shows the page's bottomImage (open or
 * closed) at its right end.
 */
final class NewsHeaderButton extends ColorButton {
    private final HomeActivity owner;

    NewsHeaderButton(HomeActivity owner, String text) {
        super(text);
        this.owner = owner;
    }

    protected final void paintButton(Graphics2 g) {
        super.paintButton(g);
        CrazyBuyHeaderButton.paintMark(g, this, owner.bottomImage);
    }
}
