package unnamed;

/**
 * Reply to "cancleOrder" or "confirm": the server's text is shown in a dialog titled with the
 * action.
 */
final class OrderActionCallback implements ResponseListener {
    private OrderDetailScreen owner;
    private final boolean cancel;

    OrderActionCallback(OrderDetailScreen owner, boolean cancel) {
        this.owner = owner;
        this.cancel = cancel;
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        show(transfer.getStore().getString("message"));
    }

    public final void onFailure(HttpError error) {
        show("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
    }

    private void show(String text) {
        ConfirmDialog.createWithButton(cancel ? "\u53d6\u6d88\u8ba2\u5355" : "\u786e\u8ba4\u6536\u8d27",
                text, "\u786e\u5b9a", owner);
    }
}
