package unnamed;

/**
 * "确认收货": tells the server that this order's goods arrived.
 */
final class ConfirmGoodsAction implements ActionListener {
    private OrderDetailCallback detail;
    private final String orderNo;

    ConfirmGoodsAction(OrderDetailCallback detail, String orderNo) {
        this.detail = detail;
        this.orderNo = orderNo;
    }

    public final void onEvent(Event event) {
        OrderDetailScreen.submitOrderAction(detail.owner, false, orderNo);
    }
}
