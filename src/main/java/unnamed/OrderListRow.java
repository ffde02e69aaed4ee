/*
 * Each time the list hands this row a value, onLoad binds it. The order number, the amount (in
 * red) and the ware name are stacked in the centre, and the theme's right arrow sits at the east
 * edge.
 */
package unnamed;

/**
 * Row of the order list: order number and amount, the first ware's name below, and the arrow on
 * the right.
 */
final class OrderListRow extends ContainerPanel {
    private final TextLabel orderLabel = new TextLabel("");
    private final TextLabel priceLabel = new TextLabel("");
    private final TextLabel nameLabel = new TextLabel("");
    private final TextLabel arrow = new TextLabel("");

    OrderListRow(MyOrdersScreen owner) {
        setLayout(new BorderLayout());
        priceLabel.getStyle().setColor(0xff0000);
        LayoutContainer text = new LayoutContainer(new StackLayout(2));
        text.add(orderLabel);
        text.add(priceLabel);
        text.add(nameLabel);
        add("Center", text);
        add("East", arrow);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        super.onLoad(list, value, index, selected);
        // Any value that is not an OrderWare throws ClassCastException here.
        OrderWare order = (OrderWare) value;
        // Captions are fixed prefixes; a null order id or price prints as the text null.
        orderLabel.setText("\u8ba2\u5355\u7f16\u53f7: " + order.getOrderId());
        priceLabel.setText("\u8ba2\u5355\u91d1\u989d: \uffe5" + order.getJdPrice());
        nameLabel.setText(order.getWname());
        // The image is read from the current theme on every load, not once at construction.
        arrow.setImage(ThemeLoader.getTheme().getImage("right"));
    }
}
