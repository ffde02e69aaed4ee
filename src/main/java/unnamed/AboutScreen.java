package unnamed;

/**
 * The search page, a root page: a search box with its button on top and the suggestions for the
 * box's text ("tip") below. A suggestion or the button searches the wares in the browser.
 */
public class AboutScreen extends MainWindow {
    private TextInput2 searchInput;
    private LayoutContainer panel;

    public final void onEvent(TimedTask task) {
    }

    public final void onClose() {
        addNorthTitle(0, "\u641C\u7D22");
        LayoutContainer main = getCenterPanel();
        main.setLayout(new BorderLayout());
        main.getStyle().setBgPainter(new AboutBackgroundPainter(this));
        final IntPairListener inputListener = new SearchListener(this);
        // Each text the box takes (an edit, or a chosen suggestion) asks for new suggestions.
        searchInput = new TextInput2() {
            public void setText(String text) {
                super.setText(text);
                inputListener.onIntPairEvent(0, 0);
            }
        };
        Item searchButton = new Item("\u641C\u7D22");
        searchButton.setActionListener(new SearchButtonListener(this, searchInput));
        ColoredPanel bar = new ColoredPanel(this);
        bar.setLayout(new BorderLayout());
        bar.add("Center", searchInput);
        bar.add("East", searchButton);
        main.add("North", bar);
        panel = new LayoutContainer(new StackLayout(2));
        main.add("Center", panel);
    }

    static TextInput2 getSearchInput(AboutScreen screen) {
        return screen.searchInput;
    }

    /** Asks for the suggestions that contain text; TipHandler lists them. */
    static void setSearchText(AboutScreen screen, String text) {
        HttpRequest request = new HttpRequest();
        request.setName("tip");
        request.setPostMethod(true);
        request.setProperty("text", text);
        request.attachHandler(new TipHandler(screen));
        screen.getHttpManager().send(request);
    }

    /** The panel that holds the suggestion list. */
    static LayoutContainer getPanel(AboutScreen screen) {
        return screen.panel;
    }
}
