/*
 * On a tab event, styles the primary tab as selected, makes the secondary tab unfocusable and
 * unfocused, clears the orders model's loading flag, and loads orders from url. When loading
 * finishes, ColorCallback sets the secondary tab's highlight colors.
 */
package unnamed;

final class LoadAction implements ActionListener {

	private MyOrdersScreen panel;
	private final ColorButton primaryLabel;
	private final ColorButton secondaryLabel;
	private final String url;

	LoadAction(MyOrdersScreen panel, ColorButton primaryLabel, ColorButton secondaryLabel, String url) {
		this.panel = panel;
		this.primaryLabel = primaryLabel;
		this.secondaryLabel = secondaryLabel;
		this.url = url;
	}

	public final void onEvent(Event event) {
		MyOrdersScreen.callStyleTab(panel, primaryLabel, true);
		secondaryLabel.setFocusable(false);
		secondaryLabel.setFocus(false);

		MyOrdersTask.setLoading(MyOrdersScreen.getOrdersModel(panel), false);
		MyOrdersScreen.callLoadOrders(panel, url, false, new ColorCallback(this, secondaryLabel));
	}
}
