package unnamed;

/**
 * The tracking arrow: expands the tracking text to all its lines, or cuts it back to six, and
 * turns the arrow.
 */
final class TrackToggleListener implements ActionListener {
    private OrderDetailScreen owner;
    private final ItemPanel button;
    private final LayoutContainer panel;
    private boolean expanded;

    TrackToggleListener(OrderDetailScreen owner, ItemPanel button, LayoutContainer panel) {
        this.owner = owner;
        this.button = button;
        this.panel = panel;
    }

    public final void onEvent(Event event) {
        EllipsizedTextArea text = OrderDetailScreen.getTabBar(owner);
        expanded = !expanded;
        text.setMaxLines(expanded ? text.getRowCount() : Math.min(text.getRowCount(), 6));
        button.setImage(ThemeLoader.getTheme().getImage(expanded ? "top" : "bottom"));
        panel.layoutNow();
    }
}
