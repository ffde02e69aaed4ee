package unnamed;

/**
 * Text and an optional icon in one line; it takes no focus. Alignment: 1 left, 3 right, 4 centre.
 */
public class TextLabel extends Component {
    private String text;
    private Drawable image;
    private int alignment = 1;
    private boolean shortened = true;
    private boolean scrolling;
    private int shift;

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
        shift = 0;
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
        return shortened && !scrolling;
    }

    /** With true, text too long for the label runs through it as a ticker instead of being cut. */
    public final void setScrolling(boolean scrolling) {
        this.scrolling = scrolling;
        shift = 0;
        repaint();
    }

    /** How far a ticker has moved its text to the left. */
    final int getShift() {
        return shift;
    }

    /** A ticker moves its text 2 pixels on, and back to the start once the end has shown. */
    public boolean tick() {
        Style s = getStyle();
        int over = (text == null ? 0 : s.getFont().stringWidth(text)) + (image == null ? 0 : image.getWidth())
                - getWidth() + s.getPadding(false, 1) + s.getPadding(false, 3);
        if (!scrolling || over <= 0)
            return false;
        shift = shift < over ? shift + 2 : 0;
        return true;
    }

    /** A ticker is removed from its screen's animations with the label. */
    public boolean isAnimated() {
        return scrolling;
    }

    /**
     * Lists number their rows the other way round in right-to-left text.
     */
    public final boolean isFocusItem() {
        return isRightToLeft();
    }

    protected void paint(Graphics2 g) {
        Screen form = getComponentForm();
        if (scrolling && form != null)
            form.registerPaintable(this);
        Localizer.getInstance().getRenderer().paintButton(g, this);
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureButton(this);
    }
}
