package unnamed;

/**
 * Row of a ware list (the home page's flash-sale section and the full flash-sale list): the
 * ware's name and its price; the selected row is highlighted.
 */
final class FormContent extends LoadablePanel implements ItemPainter {
    private final TextLabel name = new TextLabel("");
    private final TextLabel price = new TextLabel("");

    FormContent() {
        setLayout(new BorderLayout());
        add("Center", name);
        add("East", price);
        setSelectedRenderer(this);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        OrderWare ware = (OrderWare) value;
        name.setText(ware.getWname());
        price.setText(ware.getJdPrice());
    }

    public final void paint(Graphics2 g, Bounds bounds) {
        Painter.drawHighlight(g, bounds, 0xFFE16A);
    }
}
