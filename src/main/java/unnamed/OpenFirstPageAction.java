package unnamed;

final class OpenFirstPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		HomeConfig homeConfig;

		Navigator.pushPage(homeConfig = new HomeConfig());
	}
}
