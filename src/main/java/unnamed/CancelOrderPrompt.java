/*
 * When its event fires, builds and lays out a confirmation dialog owned by the order detail
 * screen; button 1 gets a CancelOrderAction for the stored order number and button 3 gets a
 * DismissAction.
 */
package unnamed;

final class CancelOrderPrompt implements ActionListener {
    /**
     * Read by CancelOrderAction, which reaches the owning screen through detail.owner.
     */
    final OrderDetailCallback detail;

    private final String orderNo;

    CancelOrderPrompt(OrderDetailCallback orderDetailListener, String oId) {
        this.detail = orderDetailListener;
        orderNo = oId;
    }

    public final void onEvent(Event evt) {
        ConfirmDialog confirmDialog;
        (confirmDialog = new ConfirmDialog("\u53d6\u6d88\u8ba2\u5355",
                detail.owner))
                .setMessage("\u662f\u5426\u53d6\u6d88\u8ba2\u5355?");
        confirmDialog.setButton(1, "\u786e\u5b9a",
                new CancelOrderAction(this, confirmDialog,
                        orderNo));
        confirmDialog.setButton(3, "\u53d6\u6d88",
                new DismissAction(this, confirmDialog));
        confirmDialog.layoutContent();
    }
}
