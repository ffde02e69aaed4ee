package unnamed;

final class ProgressBarRenderer implements ItemPainter
{
	private ProgressView view;

	ProgressBarRenderer(ProgressView view)
	{
		this.view = view;
	}

	public final void paint(Graphics2 g, Bounds bounds)
	{
		int x = bounds.getX();
		int y = bounds.getY();
		int width = bounds.getSize().getWidth();
		int height = bounds.getSize().getHeight();
		g.drawSprite(16056320, 12779520, x, y, width, height, false);
		g.setColor(12171705);
		int barHeight;
		if ((barHeight = height / 30) <= 0)
			barHeight = 1;
		g.fillRect(x, y + (height - barHeight), width, barHeight);
	}
}
