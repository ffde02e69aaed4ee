package unnamed;

/**
 * Highlight the Item Panel when the list has focus
 *
 */
final class HighlightRenderer implements ItemPainter
{
    //~ Constructors

    HighlightRenderer(ContainerPanel parent, Form data)
    {
        _parent = parent;
        list = data;
    }

    //~ Methods

    // Paint the background
    public final void paint(Graphics2 g, Bounds bounds)
    {
        // The highlight fill is drawn only while the list exists and has focus; otherwise the
        // background is left unpainted and only the divider is drawn.
        if((list != null) && (list.isFocused())) {
            // Highlight code
            Painter.fillBackground(g, bounds, 0xFFE16A);
        }

        // One-pixel divider line
        g.setColor(0xBFBFBF);
        g.fillRect(bounds.getX(), bounds.getY(),
                bounds.getSize().getWidth(), 1);
    }

    //~ Instance variables

    // A reference to the Container Panel
    private ContainerPanel _parent;

    // The list whose focus triggers the highlight
    private final Form list;
}
