package unnamed;

final class OpenFourthPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		FourthPage fourthPage;

		Navigator.pushPage(fourthPage = new FourthPage());
	}
}
