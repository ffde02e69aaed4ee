/*
 * Fills the order info screen from the "orderInfo" section of a server reply. Each value is added
 * after the caption text its label already holds. The payable amount is the one exception: it
 * replaces its label's text. markReady is called once every label is set. A failed request shows a
 * fixed message dialog instead.
 */
package unnamed;

/**
 * Reply to "orderInfo": each caption of the order info screen gets its value from the reply's
 * "orderInfo" object.
 */
final class OrderInfoHandler implements ResponseListener {
    private OrderDetailScreen2 owner;

    OrderInfoHandler(OrderDetailScreen2 owner) {
        this.owner = owner;
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        ConfigStore info = transfer.getStore().getSection("orderInfo");
        // A reply without the section leaves every label unchanged, and markReady is not called.
        if (info == null) {
            return;
        }
        OrderDetailScreen2 s = owner;
        append(OrderDetailScreen2.getPayTypeLabel(s), info, "paymentType");
        append(OrderDetailScreen2.getGoodsAmountLabel(s), info, "price");
        append(OrderDetailScreen2.getShippingLabel(s), info, "freight");
        append(OrderDetailScreen2.getDiscountLabel(s), info, "discount");
        append(OrderDetailScreen2.getActualShippingLabel(s), info, "realFreight");
        OrderDetailScreen2.getPayableValue(s).setText("\uffe5" + value(info, "shouldPay"));
        append(OrderDetailScreen2.getReceiverLabel(s), info, "name");
        append(OrderDetailScreen2.getAddressLabel(s), info, "address");
        append(OrderDetailScreen2.getPhoneLabel(s), info, "mobile");
        append(OrderDetailScreen2.getEmailLabel(s), info, "email");
        append(OrderDetailScreen2.getRemarkValue(s), info, "payDelivery");
        append(OrderDetailScreen2.getInvoiceTypeLabel(s), info, "invoiceType");
        append(OrderDetailScreen2.getInvoiceTitleLabel(s), info, "invoiceTitle");
        append(OrderDetailScreen2.getInvoiceContentLabel(s), info, "invoiceContent");
        append(OrderDetailScreen2.getContentLabel(s), info, "remark");
        OrderDetailScreen2.markReady(s, true);
    }

    public final void onFailure(HttpError error) {
        ConfirmDialog.showMessage("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5", owner);
    }

    // The caption stays in front of the value.
    private static void append(EllipsizedTextArea label, ConfigStore info, String key) {
        label.setText(label.getText() + value(info, key));
    }

    private static String value(ConfigStore info, String key) {
        // A missing key gives an empty string, so the caption stays as it was instead of gaining
        // the text null.
        String v = info.getString(key);
        return v == null ? "" : v;
    }
}
