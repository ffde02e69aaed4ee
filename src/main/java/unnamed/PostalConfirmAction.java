/*
 * Each event pushes a new RemittanceTask page carrying the order number given at construction.
 */
package unnamed;

/**
 * "邮局汇款确认": opens the remittance form for this order.
 */
final class PostalConfirmAction implements ActionListener {
    private final String orderNo;

    PostalConfirmAction(OrderDetailCallback detail, String orderNo) {
        this.orderNo = orderNo;
    }

    public final void onEvent(Event event) {
        RemittanceTask task = new RemittanceTask();
        // The id is set before Navigator receives the task.
        task.setOrderId(orderNo);
        Navigator.pushPage(task);
    }
}
