package unnamed;

final class ExitAction2 implements ActionListener
{
	private MyAccountPage host;

	ExitAction2(MyAccountPage host)
	{
		this.host = host;
	}

	public final void perform(Event event)
	{
		MyAccountPage.openStartScreen();
	}
}
