/*
 * Opens the registration screen by pushing a new RegisterTask on any event.
 */
package unnamed;

final class RegisterButtonAction implements ActionListener
{
	private MyJdPage host;

	RegisterButtonAction(MyJdPage host)
	{
		this.host = host;
	}

	public final void onEvent(Event event)
	{
		Navigator.pushPage(new RegisterTask());
	}
}
