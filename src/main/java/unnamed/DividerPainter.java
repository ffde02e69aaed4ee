package unnamed;

/**
 * Paints every item alike, whatever the focus: a white fill with a grey one-pixel divider along
 * the top edge.
 */
final class DividerPainter implements ItemPainter
{
    //~ Constructors

    DividerPainter(ContainerPanel panel)
    {
        _parent = panel;
    }

    //~ Methods

    // Paint the background and a divider line
    public final void paint(Graphics2 g, Bounds bounds)
    {
        Painter.fillBackground(g, bounds, 0xFFFFFF);

        // Draw the one-pixel divider line
        g.setColor(0xBFBFBF);
        g.fillRect(bounds.getX(), bounds.getY(),
                   bounds.getSize().getWidth(), 1);
    }

    //~ Instance variables

    // A reference to the Container Panel
    private ContainerPanel _parent;
}
