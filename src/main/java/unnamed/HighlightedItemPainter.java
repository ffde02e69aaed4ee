package unnamed;

/**
 * Painter that fills the item when it is focused and draws a top line.
 */
final class HighlightedItemPainter implements ItemPainter {
    private ItemList owner;
    private final Form highlighted;

    /**
     * @param owner the panel which contains related item
     * @param highlighted the painted item
     */
    HighlightedItemPainter(ItemList owner, Form highlighted) {
        this.owner = owner;
        this.highlighted = highlighted;
    }

    /**
     * Paint highlighted item.
     * @param graphics graphics context
     * @param bounds item bounds
     */
    public final void paint(Graphics2 graphics, Bounds bounds) {
        if (this.highlighted.isFocused()) {
            // The fill is drawn only while the form is focused; the line below is drawn in both
            // states.
            Painter.fillBackground(graphics, bounds, 16769386);
        }
        // Bounds one pixel high at the item's top edge and full width draw the separator line.
        Painter.drawBorder(graphics, new Bounds(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), 1), 12566463);
    }
}
