package unnamed;

/**
 * Panel with a text label in the center and an image label on the east side.
 */
final class StatusPanel extends LoadablePanel {
    private TextLabel centerLabel;
    private TextLabel eastLabel;

    private CategoryScreen owner;

    /**
     * Creates the panel.
     * 
     * @param screen owning screen
     */
    public StatusPanel(final CategoryScreen screen) {
        this.owner = screen;
        centerLabel = new TextLabel("");
        eastLabel = new TextLabel("");
        BorderLayout borderLayout = new BorderLayout();
        this.setLayout(borderLayout);
        this.getStyle().setAlignment(2);
        centerLabel.getStyle().setSpacing(0);
        eastLabel.getStyle().setSpacing(0);
        this.add("Center", centerLabel);
        this.add("East", eastLabel);
    }

    protected final void onLoad(Form form, Object value, int index, boolean flag) {
        // The value must be a CategoryEntry; any other type throws ClassCastException.
        CategoryEntry entry = (CategoryEntry) value;
        this.centerLabel.setText(entry.getText());

        // A missing theme or image leaves the east label without an image while the text still
        // shows; the trace is printed only when console logging is on.
        try {
            this.eastLabel.setImage(ThemeLoader.getTheme().getImage("right"));
        } catch (Exception e) {
            if (Log.consoleEnabled) {
                e.printStackTrace();
            }
        }

    }
}
