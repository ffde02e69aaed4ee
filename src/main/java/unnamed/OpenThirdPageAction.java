package unnamed;

final class OpenThirdPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		ThirdPage thirdPage;

		Navigator.pushPage(thirdPage = new ThirdPage());
	}
}
