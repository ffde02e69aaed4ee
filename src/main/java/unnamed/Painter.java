package unnamed;

/**
 * Static fill and outline helpers used by the background painters. Each colour is 0xRRGGBB.
 */
final class Painter {
    private Painter() {
    }

    /**
     * Fills the bounds with the colour.
     */
    static void fillBackground(Graphics2 g, Bounds b, int color) {
        g.setColor(color);
        g.fillRect(b.getX(), b.getY(), b.getSize().getWidth(), b.getSize().getHeight());
    }

    static void drawHighlight(Graphics2 g, Bounds b, int color) {
        fillBackground(g, b, color);
    }

    /**
     * Draws a one-pixel outline just inside the bounds; bounds one pixel high give a line.
     */
    static void drawBorder(Graphics2 g, Bounds b, int color) {
        g.setColor(color);
        g.drawRect(b.getX(), b.getY(), b.getSize().getWidth() - 1, b.getSize().getHeight() - 1);
    }

    static void paintBorder(Graphics2 g, Bounds b, int color) {
        drawBorder(g, b, color);
    }

    /**
     * Draws a frame one pixel inside the bounds: the top edge in the top colour, the bottom edge in
     * the bottom colour and the sides fading from one to the other.
     */
    static void paintGradientBorder(Graphics2 g, Bounds b, int top, int bottom) {
        int x = b.getX() + 1;
        int y = b.getY() + 1;
        int w = b.getSize().getWidth() - 2;
        int h = b.getSize().getHeight() - 2;
        g.fillLinearGradient(top, bottom, x, y, 1, h, false);
        g.fillLinearGradient(top, bottom, x + w - 1, y, 1, h, false);
        fillBackground(g, new Bounds(x, y, w, 1), top);
        fillBackground(g, new Bounds(x, y + h - 1, w, 1), bottom);
    }
}
