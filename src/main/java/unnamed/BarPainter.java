/*
 * Paints a bar by filling its bounds with a two-colour linear gradient, then drawing a solid line
 * along the top whose height grows with the bar.
 */
package unnamed;

final class BarPainter implements ItemPainter {
    private CommandBar source;

    BarPainter(CommandBar source) {
        this.source = source;
    }

    public final void paint(Graphics2 g, Bounds bounds) {
        int x = bounds.getX();
        int y = bounds.getY();
        int width = bounds.getSize().getWidth();
        int height = bounds.getSize().getHeight();
        g.fillLinearGradient(16056320, 12779520, x, y, width, height, false);
        g.setColor(12171705);
        // top line is a thirtieth of the bar, at least one pixel
        int lineHeight;
        // For example, a height of 45 gives 45 / 30 = 1 and a height of 90 gives 3, while a height
        // of 20 gives 0, which is raised to 1.
        if ((lineHeight = height / 30) <= 0) {
            lineHeight = 1;
        }
        g.fillRect(x, y, width, lineHeight);
    }
}
