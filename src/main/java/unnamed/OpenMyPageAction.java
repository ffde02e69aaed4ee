/*
 * Each event pushes a new MyPageTask page through Navigator.
 */
package unnamed;

final class OpenMyPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		Navigator.pushPage(new MyPageTask());
	}
}
