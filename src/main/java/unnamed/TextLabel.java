package unnamed;

/**
 * Text and an optional icon in one line; it takes no focus. Alignment: 1 left, 3 right, 4 centre.
 */
public class TextLabel extends Component {
    private String text;
    private Drawable image;
    private int alignment = 1;
    private boolean shortened = true;

    public TextLabel() {
        this("");
    }

    public TextLabel(String text) {
        this.text = text;
        setUIID("Label");
    }

    public TextLabel(Drawable image) {
        this("");
        this.image = image;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        setValidated(true);
        repaint();
    }

    public final Drawable getImage() {
        return image;
    }

    public final void setImage(Drawable image) {
        this.image = image;
        setValidated(true);
        repaint();
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    /** The style in effect now, for its colours. */
    public final Style getColors() {
        return getStyle();
    }

    /** With true, text too long for the label ends in "..." where it is cut. */
    public final void setEnabledFlag(boolean shortened) {
        this.shortened = shortened;
        repaint();
    }

    final boolean isShortened() {
        return shortened;
    }

    /**
     * Lists number their rows the other way round in right-to-left text.
     */
    public final boolean isFocusItem() {
        return isRightToLeft();
    }

    protected void paint(Graphics2 g) {
        Localizer.getInstance().getRenderer().paintButton(g, this);
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureButton(this);
    }
}
