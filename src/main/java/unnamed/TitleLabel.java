package unnamed;

/**
 * The title shown in a screen's North panel.
 */
final class TitleLabel extends TextLabel {
    private TitleLabel(String title) {
        super(title);
        setUIID("Title");
        setAlignment(4);
    }

    /**
     * Puts a centred title label into parent and returns it.
     *
     * @param type kind of title; 0, the only kind the screens use, is the plain label
     */
    static TitleLabel create(LayoutContainer parent, int type, String title) {
        TitleLabel label = new TitleLabel(title);
        parent.setLayout(new BorderLayout());
        parent.add("Center", label);
        return label;
    }
}
