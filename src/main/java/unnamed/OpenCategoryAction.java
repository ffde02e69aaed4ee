/*
 * Each event pushes a new CategoryTask page through Navigator.
 */
package unnamed;

final class OpenCategoryAction implements ActionListener
{
	public final void onEvent(Event event)
	{
		Navigator.pushPage(new CategoryTask());
	}
}
