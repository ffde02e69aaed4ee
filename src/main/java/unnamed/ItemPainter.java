package unnamed;

/**
 * Specifies how to paint an item element on a graphics context.
 */
public interface ItemPainter {
    /**
     * Paints related item element on the graphics context at the bounds.
     * 
     * @param g
     *            Graphics2 context which will be used to draw element
     * @param b
     *            bounds of element (position and size)
     */
    public void paint(Graphics2 g, Bounds b);
}
