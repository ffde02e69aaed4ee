package unnamed;

/**
 * A button: a label that takes the focus and tells its action listeners when it is pressed
 * (the fire key released on it, or a touch released on it).
 */
public class Item extends TextLabel {
    private final EventDispatcher listeners = new EventDispatcher();
    private boolean selectable = true;
    private boolean touchable;
    private Component focusTarget;

    public Item() {
        this("");
    }

    public Item(String text) {
        this(text, null);
    }

    public Item(String text, Drawable icon) {
        super(text);
        setImage(icon);
        setUIID("Button");
        setFocusable(true);
        setAlignment(4);
    }

    public final void setEventListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    public final void setListener(ActionListener listener) {
        setEventListener(listener);
    }

    public final void setActionListener(ActionListener listener) {
        setEventListener(listener);
    }

    /** Fires the action event, with this button as its value, then moves the focus to the target. */
    void toggle() {
        listeners.fireActionEvent(new Event(this));
        if (focusTarget != null) {
            focusTarget.requestFocus();
        }
    }

    /** The component that takes the focus once this button was pressed. */
    final void setFocusTarget(Component target) {
        focusTarget = target;
    }

    /** Registers an animation with this button's screen. */
    final void attach(Paintable animation) {
        Screen form = getComponentForm();
        if (form != null) {
            form.registerPaintable(animation);
        }
    }

    public final void pressed() {
        toggle();
    }

    public void onKeyPressed(int keyCode) {
        if (Device.getInstance().getGameAction(keyCode) == 8) {
            pressed();
        }
    }

    /** A touch released on the button presses it; one that cannot take focus must be touchable. */
    public void handleRelease(int px, int py) {
        super.handleRelease(px, py);
        if ((isFocusable() || touchable) && containsPoint(px, py)) {
            pressed();
        }
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public boolean isSelectable() {
        return selectable && super.isSelectable();
    }

    public final void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    final int getLeftPad() {
        return getStyle().getPadding(isRightToLeft(), 1);
    }

    final int getRightPad() {
        return getStyle().getPadding(isRightToLeft(), 3);
    }

    /** Width left for the text and the icon inside the padding. */
    int getContentWidth() {
        return getWidth() - getLeftPad() - getRightPad();
    }

    public final Style getFocusStyle() {
        return getSelectedStyle();
    }

    public final Style getCellConstraints() {
        return getUnselectedStyle();
    }

    public final Style getLabelConstraints() {
        return getSelectedStyle();
    }

    public final Style getButtonConstraints() {
        return getPressedStyle();
    }

    public final Style getContentStyle() {
        return getSelectedStyle();
    }

    protected void paint(Graphics2 g) {
        Localizer.getInstance().getRenderer().paintTrack(g, this);
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureTrack(this);
    }
}
