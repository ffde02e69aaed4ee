package unnamed;

/**
 * The order summary row of the order detail screen was chosen: the screen scrolls to show it
 * whole before the order info opens.
 */
final class OrderSummaryClickListener implements ActionListener {
    private OrderDetailScreen owner;

    OrderSummaryClickListener(OrderDetailScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        Form list = OrderDetailScreen.getListView(owner);
        list.scrollRectToVisible(0, 0, list.getWidth(), list.getHeight(), list);
    }
}
