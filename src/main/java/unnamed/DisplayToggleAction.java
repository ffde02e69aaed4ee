package unnamed;

final class DisplayToggleAction implements ActionListener
{
	private MyAccountPage host;
	private final ColorButton panel;

	DisplayToggleAction(MyAccountPage host, ColorButton panel)
	{
		this.host = host;
		this.panel = panel;
	}

	public final void perform(Event event)
	{
		this.panel.hide(true);
		Session.reset();
	}
}
