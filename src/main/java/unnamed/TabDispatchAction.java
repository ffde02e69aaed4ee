/*
 * Pushes the task page for the selected index, or opens the login page instead when no user is
 * logged in, whatever the index.
 */
package unnamed;

final class TabDispatchAction implements ActionListener
{
	private MyJdPage host;
	private final Form model;

	TabDispatchAction(MyJdPage host, Form model)
	{
		this.host = host;
		this.model = model;
	}

	public final void onEvent(Event event)
	{
		MessagesTask messagesTask;
		MyOrdersTask myOrdersTask;
		FavoritesTask favoritesTask;
		ReviewListTask reviewListTask;

		if (!Session.isLoggedIn())
		{
			MyJdPage.openLoginPage();
			return;
		}
		// Indexes 0 to 3 push the messages, orders, favourites and reviews tasks in that order;
		// any other index, including -1, does nothing.
		switch (model.getSelectedIndex())
		{
		case 0:
			Navigator.pushPage(messagesTask = new MessagesTask());
			return;
		case 1:
			Navigator.pushPage(myOrdersTask = new MyOrdersTask());
			return;
		case 2:
			Navigator.pushPage(favoritesTask = new FavoritesTask());
			return;
		case 3:
			Navigator.pushPage(reviewListTask = new ReviewListTask());
			break;
		default:
			break;
		}
		return;
	}
}
