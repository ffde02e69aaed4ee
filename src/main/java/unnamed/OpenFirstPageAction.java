package unnamed;

final class OpenFirstPageAction implements ActionListener
{
	public final void perform(Event event)
	{
		IntModel intModel;

		Navigator.pushPage(intModel = new IntModel());
	}
}
