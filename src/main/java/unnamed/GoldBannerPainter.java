package unnamed;

final class GoldBannerPainter implements ItemPainter {
	GoldBannerPainter(BannerHost owner) {
		this.owner = owner;
	}

	/**
	 * Ignores the bounds argument. Fills the owner state's rectangle with 0xffe16a, the same
	 * colour used for More-button focus.
	 */
	public final void paint(Graphics2 graphics, Bounds bounds) {
		Painter.fillBackground(graphics, new Bounds(BannerHost.getState(owner)
				.getX(), BannerHost.getState(owner).getY(), BannerHost
				.getState(owner).getWidth(), BannerHost.getState(owner)
				.getHeight()), 0xffe16a);
	}

	private BannerHost owner;
}
