package unnamed;

/**
 * Painter that only draws a top line.
 */
final class PlainItemPainter implements ItemPainter {
    private ItemList owner;

    /**
     * @param owner the panel which contains related item
     */
    PlainItemPainter(ItemList owner) {
        this.owner = owner;
    }

    public final void paint(Graphics2 graphics, Bounds bounds) {
        // Same one-pixel top line and color as HighlightedItemPainter, without the focus fill.
        Painter.drawBorder(graphics, new Bounds(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), 1), 12566463);
    }
}
