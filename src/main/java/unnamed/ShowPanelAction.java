/*
 * On an event, passes listPanel to MyOrdersScreen.callStyleTab with true, deselects and unfocuses
 * detailPanel, and clears the orders model's loading flag. It then loads orders for the stored
 * title, with a PanelColorizer that resets detailPanel's colors when done.
 */
package unnamed;

final class ShowPanelAction implements ActionListener {

	private MyOrdersScreen owner;
	private final ColorButton listPanel;
	private final ColorButton detailPanel;
	private final String title;

	ShowPanelAction(MyOrdersScreen owner, ColorButton listPanel,
			ColorButton detailPanel, String title) {
		this.owner = owner;
		this.listPanel = listPanel;
		this.detailPanel = detailPanel;
		this.title = title;
	}

	@Override
	public void onEvent(Event event) {
		MyOrdersScreen.callStyleTab(owner, listPanel, true);
		this.detailPanel.setSelected(false);
		this.detailPanel.setFocusable(false);
		MyOrdersTask.setLoading(MyOrdersScreen.getOrdersModel(this.owner), false);
		MyOrdersScreen.callLoadOrders(this.owner, this.title, true,
				new PanelColorizer(this, this.detailPanel));
	}

}
