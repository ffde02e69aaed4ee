package unnamed;

final class OpenPanelAction implements ActionListener
{
	private MyAccountPage host;

	OpenPanelAction(MyAccountPage host)
	{
		this.host = host;
	}

	public final void perform(Event event)
	{
		EmptyAction emptyAction;

		Navigator.pushPage(emptyAction = new EmptyAction());
	}
}
