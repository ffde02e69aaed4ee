package unnamed;

/**
 * List row showing the item's text; the selected row is highlighted while the list has the focus.
 */
final class KeyPadPanel extends LoadablePanel {
    private final TextLabel label = new TextLabel("");

    KeyPadPanel() {
        setLayout(new BorderLayout());
        add("Center", label);
        setNormalRenderer(new EmptyPainter(this));
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        setSelectedRenderer(new ConditionalPainter(this, list));
        label.setText(String.valueOf(value));
    }
}
