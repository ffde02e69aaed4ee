package unnamed;

final class OpenSecondPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		SecondPage secondPage;

		Navigator.pushPage(secondPage = new SecondPage());
	}
}
