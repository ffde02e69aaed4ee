/*
 * Handles a selection event on an order's item list: it reads the selected index from the owner's
 * list, takes the order item at that index and fetches its ware by id, swallowing any failure.
 */
package unnamed;

final class OrderWareClickListener implements ActionListener {
    private OrderDetailScreen2 owner;

    OrderWareClickListener(OrderDetailScreen2 owner) {
        this.owner = owner;
    }

    public final void onEvent(Event e) {
        int selectedIndex = OrderDetailScreen2.getItemList(owner).getSelectedIndex();
        try {
            OrderWare ware = (OrderWare) OrderDetailScreen2.getOrderItems(owner)
                    .elementAt(selectedIndex);
            ApiClient.fetchWare(ware.getWareId());
        } catch (Exception e1) {
            if (Log.debugEnabled) {
                // A bad index or a non-OrderWare element ends up here; it is printed only when
                // debug logging is on.
                e1.printStackTrace();
            }
        }
    }
}
