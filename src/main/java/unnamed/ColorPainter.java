/*
 * Fills the given bounds with one fixed background color through Painter.fillBackground.
 */
package unnamed;

public final class ColorPainter implements ItemPainter {
    public final void paint(Graphics2 g, Bounds bounds) {
        Painter.fillBackground(g, bounds, 15724527);
    }
}
