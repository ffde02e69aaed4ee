/*
 * Opens the detail page for the order selected in the orders list. The list's selected index picks
 * an OrderWare, and its id seeds a new detail task. The orders model gets the screen's order data
 * and is marked as loading before the page is pushed, and any failure is printed only when debug
 * logging is on.
 */
package unnamed;

final class OrderClickListener implements ActionListener {

	private MyOrdersScreen panel;

	OrderClickListener(MyOrdersScreen panel) {
		this.panel = panel;
	}

	public final void onEvent(Event event) {
		try {
			OrderWare order = (OrderWare)MyOrdersScreen.getOrders(panel).elementAt(MyOrdersScreen.getListView(panel).getModel().getIndex());

			OrderDetailTask task = new OrderDetailTask();
			task.setOrderId(order.getOrderId());

			MyOrdersTask.setDataSource(MyOrdersScreen.getOrdersModel(panel), MyOrdersScreen.getOrderData(panel));

			MyOrdersTask.setLoading(MyOrdersScreen.getOrdersModel(panel), true);
			Navigator.pushPage(task);
			if (Log.debugEnabled)
				System.out.println("go--------------------------------------------------------");
		} catch (Exception e) {
			if (Log.debugEnabled)
				e.printStackTrace();
		}
	}
}
