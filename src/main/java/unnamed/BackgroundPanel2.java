package unnamed;

final class BackgroundPanel2 extends LayoutContainer {
    private OrderDetailScreen panel;

    BackgroundPanel2(OrderDetailScreen panel, LayoutBase layout) {
        super(layout);
        this.panel = panel;
    }

    /**
     * The fill runs after super.paintContent, so it covers whatever the superclass drew.
     */
    protected final void paintContent(Graphics2 g) {
        super.paintContent(g);
        g.setColor(15790320);
        g.fillRect(getX(), getY(), getWidth(), getHeight());
    }
}
