package unnamed;

final class OpenPanelAction implements ActionListener
{
	private MyJdPage host;

	OpenPanelAction(MyJdPage host)
	{
		this.host = host;
	}

	public final void onEvent(Event event)
	{
		Navigator.pushPage(new RegisterTask());
	}
}
