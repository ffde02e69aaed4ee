/*
 * Paints an item's bounds with a solid fill, then a one-pixel line across the top edge.
 */
package unnamed;

final class TopLinePainter implements ItemPainter {
   private NewsListScreen owner;

   TopLinePainter(NewsListScreen screen) {
      this.owner = screen;
   }

   public final void paint(Graphics2 graphics, Bounds bounds) {
      Painter.fillBackground(graphics, bounds, 15724527);
      // Drawn after the fill so the fill does not cover it; full width, height 1.
      Painter.drawBorder(graphics, new Bounds(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), 1), 7829367);
   }
}
