/*
 * Container that first paints its normal content and then fills its whole area with one fixed
 * colour, so the fill is drawn over whatever super painted.
 */
package unnamed;

final class GreyBackgroundPanel extends LayoutContainer {
    private OrderDetailScreen panel;

    GreyBackgroundPanel(OrderDetailScreen panel, LayoutBase layout) {
        super(layout);
        this.panel = panel;
    }

    protected final void paintContent(Graphics2 g) {
        super.paintContent(g);
        g.setColor(15790320);
        g.fillRect(getX(), getY(), getWidth(), getHeight());
    }
}
