/*
 * On any event, shows a dialog with a single button over the current screen, using the item's
 * title as the heading and its key as the message.
 */
package unnamed;

final class ShowDetailListener implements ActionListener {
	//~ Constructors
	ShowDetailListener(DetailItem ad) {
		item = ad;
	}

	//~ Methods

	public final void onEvent(Event event)
	{
		ConfirmDialog.createWithButton(item.getTitle(), item.getKey(), "\u786e\u5b9a", Navigator.getCurrentScreen());
	}

	//~ Instance variables

	private DetailItem item;

}
