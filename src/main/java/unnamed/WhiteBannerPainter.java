package unnamed;

final class WhiteBannerPainter implements ItemPainter {
	WhiteBannerPainter(BannerHost owner) {
		this.owner = owner;
	}

	/**
	 * Ignores the bounds argument. Fills the owner state's rectangle with white 0xffffff.
	 */
	public final void paint(Graphics2 graphics, Bounds bounds) {
		Painter.fillBackground(graphics, new Bounds(BannerHost.getState(owner)
				.getX(), BannerHost.getState(owner).getY(), BannerHost
				.getState(owner).getWidth(), BannerHost.getState(owner)
				.getHeight()), 0xffffff);
	}

	private BannerHost owner;
}
