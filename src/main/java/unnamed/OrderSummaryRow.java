package unnamed;

/**
 * The order summary row of the order detail screen: the order's amount and the day it was placed.
 */
final class OrderSummaryRow extends ContainerPanel {
    private final TextLabel priceLabel = new TextLabel("");
    private final TextLabel dateLabel = new TextLabel("");

    OrderSummaryRow() {
        setLayout(new StackLayout(2));
        priceLabel.getStyle().setColor(0xff0000);
        add(priceLabel);
        add(dateLabel);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        super.onLoad(list, value, index, selected);
        OrderInfo order = (OrderInfo) value;
        priceLabel.setText("\u8ba2\u5355\u91d1\u989d: \uffe5" + order.getPrice());
        dateLabel.setText("\u4e0b\u5355\u65f6\u95f4: " + order.getDataSubmit());
    }
}
