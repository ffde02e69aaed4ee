package unnamed;

final class EmptyPainter implements ItemPainter {
	EmptyPainter(BannerHost owner) {
		this.owner = owner;
	}

	/**
	 * Draws nothing for any graphics or bounds.
	 */
	public final void paint(Graphics2 g, Bounds b) {
	}

	private BannerHost owner;
}
