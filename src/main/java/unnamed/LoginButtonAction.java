/*
 * Opens the log-in page through MyJdPage for any event, whatever it carries.
 */
package unnamed;

final class LoginButtonAction implements ActionListener
{
	private MyJdPage host;

	LoginButtonAction(MyJdPage host)
	{
		this.host = host;
	}

	public final void onEvent(Event event)
	{
		MyJdPage.openLoginPage();
	}
}
