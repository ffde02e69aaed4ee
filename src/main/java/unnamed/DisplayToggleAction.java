/*
 * On any event, hides the panel by calling hide(true), then resets the Session.
 */
package unnamed;

final class DisplayToggleAction implements ActionListener
{
	private MyJdPage host;
	private final ColorButton panel;

	DisplayToggleAction(MyJdPage host, ColorButton panel)
	{
		this.host = host;
		this.panel = panel;
	}

	public final void onEvent(Event event)
	{
		this.panel.hide(true);
		Session.reset();
	}
}
