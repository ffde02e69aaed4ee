/*
 * Draws a one-pixel-high border line across the top of the given bounds in a fixed colour.
 */
package unnamed;

public final class IconDrawer implements ItemPainter
{
	public final void paint(Graphics2 g, Bounds bounds)
	{
		Painter.paintBorder(g, new Bounds(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), 1), 12566463);
	}
}
