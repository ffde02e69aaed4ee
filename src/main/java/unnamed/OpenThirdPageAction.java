package unnamed;

final class OpenThirdPageAction implements ActionListener
{
	public final void perform(Event event)
	{
		ThirdPage thirdPage;

		Navigator.pushPage(thirdPage = new ThirdPage());
	}
}
