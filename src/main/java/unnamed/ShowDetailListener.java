package unnamed;

final class ShowDetailListener implements ActionListener {
	//~ Constructors
	ShowDetailListener(DetailItem ad) {
		item = ad;
	}

	//~ Methods

	public final void onClick(Event event)
	{
		// Looks up the current window at click time, not at construction.
		Device.getInstance().getCurrentWindow().getPopup()
			  .show(item.getKey(), item.getTitle());
	}

	//~ Instance variables

	private DetailItem item;

}
