/*
 * Each event pushes a new HomeTask page through Navigator.
 */
package unnamed;

final class OpenHomeAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		Navigator.pushPage(new HomeTask());
	}
}
