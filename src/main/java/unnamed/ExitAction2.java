package unnamed;

final class ExitAction2 implements ActionListener
{
	private MyJdPage host;

	ExitAction2(MyJdPage host)
	{
		this.host = host;
	}

	public final void onEvent(Event event)
	{
		MyJdPage.openStartScreen();
	}
}
