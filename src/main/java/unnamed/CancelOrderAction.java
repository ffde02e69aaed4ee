/*
 * Confirm-button handler of the order cancel dialog: it calls onResume on that dialog, then
 * submits the cancel for its order id through the order detail screen reached via the prompt.
 */
package unnamed;

final class CancelOrderAction implements ActionListener {
    private CancelOrderPrompt order;

    private final ConfirmDialog dialog;

    private final String orderId;

    CancelOrderAction(CancelOrderPrompt order,
            final ConfirmDialog dialog, final String oId) {
        this.order = order;
        this.dialog = dialog;
        this.orderId = oId;
    }

    public final void onEvent(Event evt) {
        dialog.onResume();
        OrderDetailScreen.submitOrderAction(order.detail.owner,
                true, orderId);
    }
}
