package unnamed;

final class OpenFirstPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		IntModel intModel;

		Navigator.pushPage(intModel = new IntModel());
	}
}
