/*
 * Paints an item by filling its bounds through Painter.fillBackground, then drawing the login
 * screen's start image at (0, 0).
 */
package unnamed;

final class BackgroundPainter implements ItemPainter {
	BackgroundPainter(LoginScreen owner) {
		this.owner = owner;
	}

	public final void paint(Graphics2 graphics, Bounds bounds) {
		Painter.fillBackground(graphics, bounds, 0x820c02);
		graphics
				.drawImage(LoginScreen.getStartItem(owner), 0, 0);
	}

	private LoginScreen owner;
}
