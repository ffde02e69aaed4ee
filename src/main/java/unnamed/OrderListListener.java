/*
 * Receives the order list: it adds no request properties, parses orderList into the screen and
 * then runs the optional callback. On failure the list view shows a single placeholder entry
 * instead.
 */
package unnamed;

final class OrderListListener implements ResponseListener {

	private MyOrdersScreen panel;
	private final Callback callback;

	OrderListListener(MyOrdersScreen panel, Callback callback) {
		this.panel = panel;
		this.callback = callback;
	}

	public final void fillRequest(PropertyListener p) {
	}

	public final void onFailure(HttpError error) {
		if (Log.debugEnabled)
			Log.logDebug("doOrderList", " -->> onError()");
		MyOrdersScreen.getListView(panel).setModel(new ListModel(new String[] { "暂无订单" }));
	}

	public final void onResponse(HttpTransfer transfer) {
		if (Log.debugEnabled)
			Log.logDebug("doOrderList", " -->> onEnd()");
		ConfigStore store = transfer.getStore();
		JsonArrayWrapper orderList = store.getList("orderList");

		MyOrdersScreen.callParseOrders(panel, orderList);

		// The callback runs only after parsing, so it sees the updated list.
		if (callback != null)
			callback.onDone();
	}
}
