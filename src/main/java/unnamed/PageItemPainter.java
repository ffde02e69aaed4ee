/*
 * Fills the given bounds with one color, then draws a one-pixel-high border along the top of the
 * same bounds in another color.
 */
package unnamed;

final class PageItemPainter implements ItemPainter {

    private FavoritesPage owner;

    PageItemPainter(FavoritesPage owner) {
        this.owner = owner;
    }

    public void paint(Graphics2 graphics, Bounds bounds) {
        Painter.drawHighlight(graphics, bounds, 15724527);
        Painter
                .drawBorder(graphics, new Bounds(bounds.getX(), bounds.getY(),
                        bounds.getSize().getWidth(), 1), 7829367);
    }
}
