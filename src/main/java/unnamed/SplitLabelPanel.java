package unnamed;

/**
 * A row of the search page's suggestion list: the suggestion's text.
 */
final class SplitLabelPanel extends LoadablePanel {
    private final TextLabel label = new TextLabel("");

    SplitLabelPanel(AboutScreen owner) {
        setLayout(new BorderLayout());
        add("Center", label);
    }

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        label.setText(((TipEntry) value).getText());
    }
}
