/*
 * Each event pushes a new SearchTask page through Navigator.
 */
package unnamed;

final class OpenSearchPageAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		Navigator.pushPage(new SearchTask());
	}
}
