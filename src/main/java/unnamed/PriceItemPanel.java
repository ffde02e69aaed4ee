/*
 * List row for an order item, built in a BorderLayout. The centre holds a StackLayout(2) of the
 * item's name text, truncated at two lines, and its ad word. The south holds a StackLayout(1) of a
 * fixed title label, the price label and an empty subtitle, and the east holds an icon label.
 * onLoad fills these from the OrderWare passed as the row's object and gives the price and ad word
 * the colour 0xff0000.
 */
package unnamed;

// Referenced classes of package unnamed:
//            ContainerPanel, OrderWare, TextLabel, EllipsizedTextArea, 
//            FavoritesPage

final class PriceItemPanel extends ContainerPanel
{

    public PriceItemPanel(FavoritesPage favoritespage)
    {
        owner = favoritespage;
        nameLabel = new TextLabel("");
        priceTitle = new TextLabel("\u4EF7\u683C: ");
        subtitle = new TextLabel("");
        priceField = new EllipsizedTextArea("");
        valueLabel = new TextLabel("");
        rightIcon = new TextLabel("");
        setLayout(new BorderLayout());
        // These margin and padding settings run before the setAll(0) calls on the same inset
        // objects further down.
        priceField.getInsets().setMargin(0, 0, priceField.getInsets().getMarginSize(1), 0);
        valueLabel.getInsets().setMargin(0, 0, valueLabel.getInsets().getMarginSize(1), 0);
        priceField.getInsets().setPadding(0, 0, priceField.getInsets().getInsetSize(1), priceField.getInsets().getInsetSize(3));
        valueLabel.getInsets().setPadding(0, 0, valueLabel.getInsets().getInsetSize(1), valueLabel.getInsets().getInsetSize(3));
        nameLabel.getInsets().setAll(0);
        priceTitle.getInsets().setAll(0);
        subtitle.getInsets().setAll(0);
        priceField.getInsets().setAll(0);
        // The item text is limited to two lines and cut off beyond them, and this text area takes
        // no focus.
        priceField.setMaxLines(2);
        priceField.truncate(true);
        valueLabel.getInsets().setAll(0);
        rightIcon.getInsets().setAll(0);
        priceField.setFocusable(false);
        nameLabel.getInsets().setPadding(0, 0, 0, 0);
        subtitle.getInsets().setPadding(0, 0, 0, 0);
        priceTitle.getInsets().setPadding(0, 0, priceTitle.getInsets().getInsetSize(1), 0);
        // cn1 holds the centre stack and cn2 holds the title stack in its west region, each nested
        // in its own BorderLayout.
        LayoutContainer cn1 = new LayoutContainer(new BorderLayout());
        LayoutContainer cn2 = new LayoutContainer(new BorderLayout());
        centerPanel = new LayoutContainer(new StackLayout(2));
        centerPanel.add(((Component) (priceField)));
        centerPanel.add(((Component) (valueLabel)));
        cn1.add("Center", ((Component) (centerPanel)));
        Object obj = new LayoutContainer(new StackLayout(1));
        ((LayoutContainer) (obj)).add(((Component) (priceTitle)));
        ((LayoutContainer) (obj)).add(((Component) (nameLabel)));
        ((LayoutContainer) (obj)).add(((Component) (subtitle)));
        cn2.add("West", ((Component) (obj)));
        add("Center", ((Component) (cn1)));
        add("South", ((Component) (cn2)));
        add("East", ((Component) (rightIcon)));
    }

    protected final void onLoad(Form form, Object obj, int i, boolean flag)
    {
        // The superclass handles the row first; obj must be an OrderWare, or the cast throws
        // outside the try below.
        super.onLoad(form, obj, i, flag);
        OrderWare ordware = (OrderWare)obj;
        nameLabel.getInsets().setColor(0xff0000);
        valueLabel.getInsets().setColor(0xff0000);
        // The price label shows the item's price after a fixed leading character.
        nameLabel.setText((new StringBuffer()).append("\uFFE5").append(ordware.getJdPrice()).toString());
        priceField.setText(ordware.getWname());
        valueLabel.setText(ordware.getAdWord());
        try
        {
            // The theme image named right is loaded on every load; a failure is printed and leaves
            // the icon unchanged.
            rightIcon.setImage(ThemeLoader.getTheme().getDrawable("right"));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private TextLabel nameLabel;
    private TextLabel priceTitle;
    private TextLabel subtitle;
    private EllipsizedTextArea priceField;
    private TextLabel valueLabel;
    private TextLabel rightIcon;
    private LayoutContainer centerPanel;
    private FavoritesPage owner;
}
