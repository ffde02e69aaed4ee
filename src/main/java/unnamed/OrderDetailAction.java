/*
 * Opens an item list page for an order, titled with the order number and filled with the seller
 * list that the order detail screen holds.
 */
package unnamed;

final class OrderDetailAction implements ActionListener {
    private OrderDetailCallback order;

    private final String orderNo;

    OrderDetailAction(OrderDetailCallback listener, String oId) {
        order = listener;
        orderNo = oId;
    }

    public final void onEvent(Event evt) {
        // goods detail
        ItemList goodsList;
        (goodsList = new ItemList()).title= orderNo;
        goodsList.items = OrderDetailScreen.getSellers(order.owner);
        Navigator.pushPage(goodsList);
    }
}
