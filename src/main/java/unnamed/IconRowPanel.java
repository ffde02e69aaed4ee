package unnamed;

/**
 * List cell showing an icon, a centered text and a chevron.
 * 
 */
final class IconRowPanel extends LoadablePanel {
    
    /**
     * This constructor sets up the <B>ItemPanel</B>.
     * <br>
     * In the <B>ItemPanel</B> layout, there are only three components
     * initiated:
     * <ul>
     * <li><code>TextLabel westIcon</code><br>
     * The icon label, which will be displayed on the west side of each
     * <B>ItemPanel</B>.
     * <li><code>TextLabel eastIcon</code><br>
     * The "Chevron" label, which will be displayed on the east side of each
     * <B>ItemPanel</B> behind the text.
     * <li><code>TextLabel centerLabel</code><br>
     * The label which will display the text for each <B>ItemPanel</B>
     * and sits between the two other components.
     * </ul>
     */
    public IconRowPanel(MyJdPage theme) {
        super();
        this.theme = theme;
        this.centerLabel = new TextLabel(new String(""));
        this.westIcon = new TextLabel(new String(""));
        this.eastIcon = new TextLabel(new String(""));
        setLayout(new BorderLayout());
        // Zero border widths keep the three labels from drawing borders of their own.
        this.centerLabel.getMargins().setBorderWidth(0);
        this.westIcon.getMargins().setBorderWidth(0);
        this.eastIcon.getMargins().setBorderWidth(0);
        // A quarter of the default font height, e.g. 16 gives 4; only the first two sides get it,
        // the others stay 0.
        int insets = FontHandle.getDefault().getHeight() / 4;
        getMargins().setInsets(insets, insets, 0, 0);
        getPadding().setInsets(insets, insets, 0, 0);
        add(new String("Center"), centerLabel);
        add(new String("West"), westIcon);
        add(new String("East"), eastIcon);
    }
    
    protected final void onLoad(Form form, Object object, int index,
        boolean isThisItTheFocusItem) {
        // The object must be a NamedValue, or the cast throws; its value is the image path for the
        // west icon.
        NamedValue v = (NamedValue) object;
        this.centerLabel.setText(v.getName());
        // If the west icon fails to load, the chevron is not set for this item; the failure is
        // printed only when the console is enabled.
        try {
            this.westIcon.setImage(Drawable.loadImage(v.getValue()));
            this.eastIcon.setAlignment(4);
            this.eastIcon.setImage(Drawable.loadImage(new String("/right.png")));
        }
        catch (Exception e) {
            if (Log.consoleEnabled) {
                e.printStackTrace();
            }
        }
        // Set outside the try, so the text is aligned even when image loading fails.
        this.centerLabel.setAlignment(1);
    }
    
    private TextLabel centerLabel;
    
    private TextLabel westIcon;
    
    private TextLabel eastIcon;
    
    private MyJdPage theme;
}
