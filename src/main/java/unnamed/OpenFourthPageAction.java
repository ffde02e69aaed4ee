package unnamed;

final class OpenFourthPageAction implements ActionListener
{
	public final void perform(Event event)
	{
		FourthPage fourthPage;

		Navigator.pushPage(fourthPage = new FourthPage());
	}
}
