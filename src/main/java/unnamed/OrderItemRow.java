package unnamed;

/**
 * Row of the goods list on the order info screen: the ware's name and its price.
 */
final class OrderItemRow extends ContainerPanel {
    private final EllipsizedTextArea nameLabel = new EllipsizedTextArea("");
    private final TextLabel priceLabel = new TextLabel("");

    OrderItemRow(OrderDetailScreen2 owner) {
        setLayout(new StackLayout(2));
        nameLabel.setMaxLines(2);
        nameLabel.truncate(true);
        priceLabel.getStyle().setColor(0xff0000);
        add(nameLabel);
        add(priceLabel);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        super.onLoad(list, value, index, selected);
        OrderWare ware = (OrderWare) value;
        nameLabel.setText(ware.getWname());
        priceLabel.setText("\u4ef7\u683c: \uffe5" + ware.getJdPrice());
    }
}
