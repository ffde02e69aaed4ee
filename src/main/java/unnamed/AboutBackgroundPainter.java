package unnamed;

/**
 * Paints the background for the whole <code>AboutScreen</code>.
 * 
 */
final class AboutBackgroundPainter implements ItemPainter {
    
    /**
     * Sets up the parent <code>AboutScreen</code> object to be painted.
     * 
     * @param invoker The <code>AboutScreen</code> for which the background shall
     *            be painted.
     */
    AboutBackgroundPainter(AboutScreen invoker) {
        super();
        this.screen = invoker;
    }
    
    /**
     * Fills the area of the <code>AboutScreen</code> with a light grey.
     * 
     * @param g The Graphics2 object to use to paint the background.
     * @param bounds Not used.
     */
    public final void paint(Graphics2 g, Bounds bounds) {
        g.setColor(15790320);
        // The screen's own bounds are filled, not the passed bounds, so the whole screen is always
        // repainted.
        g.fillRect(screen.getX(), screen.getY(), screen.getWidth(),
            screen.getHeight());
    }
    
    private AboutScreen screen;
}
