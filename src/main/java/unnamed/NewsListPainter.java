package unnamed;

/**
 * Row of the news list: the title over a divider line; the selected row is highlighted.
 */
final class NewsListPainter extends LoadablePanel implements ItemPainter {
    private final TextLabel title = new TextLabel("");

    NewsListPainter(NewsListScreen owner) {
        setLayout(new BorderLayout());
        add("Center", title);
        setNormalRenderer(this);
        setSelectedRenderer(this);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        title.setText(String.valueOf(value));
    }

    public final void paint(Graphics2 g, Bounds bounds) {
        if (isFocused()) {
            Painter.fillBackground(g, bounds, 0xFFE16A);
        }
        Painter.fillBackground(g, new Bounds(bounds.getX(), bounds.getY(), bounds.getSize().getWidth(), 1), 0xBFBFBF);
    }
}
