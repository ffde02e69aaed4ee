/*
 * Paints a highlight over the given bounds only while the captured Form is focused; otherwise it
 * draws nothing.
 */
package unnamed;

final class ConditionalPainter implements ItemPainter {

    private KeyPadPanel owner;
    private final Form list;

    ConditionalPainter(KeyPadPanel owner, Form list) {
        this.owner = owner;
        this.list = list;
    }

    public void paint(Graphics2 graphics, Bounds bounds) {
        if (this.list.isFocused())
            Painter.drawHighlight(graphics, bounds, 16769386);
    }
}
