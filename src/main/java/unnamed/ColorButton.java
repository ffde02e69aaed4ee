package unnamed;

/**
 * A button drawn with its own colours: a vertical gradient under a one-pixel border, one set of
 * colours for the normal state and one for the focused state.
 */
public class ColorButton extends Item {
    // border, gradient top, gradient bottom
    private int[] colors = {0xbfbfbf, 0xf0f0f0, 0xd6d6d6};
    private int[] focusColors = {0xd17b07, 0xf79b1c, 0xffc30d};
    private boolean borderDisabled;
    private int radius;

    public ColorButton(String text) {
        super(text);
    }

    /** Colours of the normal state: border, gradient top, gradient bottom. */
    public final void setHighlightColors(int border, int top, int bottom) {
        colors = new int[] {border, top, bottom};
        repaint();
    }

    /** Colours of the focused state: border, gradient top, gradient bottom. */
    public final void setFocusColors(int border, int top, int bottom) {
        focusColors = new int[] {border, top, bottom};
        repaint();
    }

    /** Text colours of the normal and the focused state. */
    public final void setColors(int text, int focusText) {
        getUnselectedStyle().setColor(text);
        getSelectedStyle().setColor(focusText);
        repaint();
    }

    public final void disableBorder(boolean disabled) {
        borderDisabled = disabled;
        repaint();
    }

    /** Cuts the corners of the border by this many pixels. */
    public final void setRadius(int radius) {
        this.radius = radius;
        repaint();
    }

    public final void setActive(boolean active) {
        setEnabled(active);
    }

    public final void setSelected(boolean selected) {
        setFocused(selected);
    }

    public final void setFocus(boolean focus) {
        setFocused(focus);
    }

    public final void hide(boolean hidden) {
        setVisible(!hidden);
    }

    public final boolean isHidden() {
        return !isVisible();
    }

    public final void addActionListener(ActionListener listener) {
        setEventListener(listener);
    }

    public final void addListener(ActionListener listener) {
        setEventListener(listener);
    }

    public final void setOnClick(ActionListener listener) {
        setEventListener(listener);
    }

    /** Sets the margins of the normal, focused and pressed styles. */
    public final void setMargins(int top, int bottom, int left, int right) {
        getUnselectedStyle().setMargin(top, bottom, left, right);
        getSelectedStyle().setMargin(top, bottom, left, right);
        getPressedStyle().setMargin(top, bottom, left, right);
        setValidated(true);
    }

    /** Sets the padding of the normal, focused and pressed styles. */
    public final void setPadding(int top, int bottom, int left, int right) {
        getUnselectedStyle().setPadding(top, bottom, left, right);
        getSelectedStyle().setPadding(top, bottom, left, right);
        getPressedStyle().setPadding(top, bottom, left, right);
        setValidated(true);
    }

    protected final void paint(Graphics2 g) {
        paintButton(g);
    }

    protected void paintButton(Graphics2 g) {
        int[] c = isFocused() ? focusColors : colors;
        int x = getX();
        int y = getY();
        int r = radius;
        int x2 = x + getWidth() - 1;
        int y2 = y + getHeight() - 1;
        g.fillLinearGradient(c[1], c[2], x, y, getWidth(), getHeight(), false);
        if (!borderDisabled) {
            g.setColor(c[0]);
            g.drawLine(x + r, y, x2 - r, y);
            g.drawLine(x + r, y2, x2 - r, y2);
            g.drawLine(x, y + r, x, y2 - r);
            g.drawLine(x2, y + r, x2, y2 - r);
            if (r > 0) {
                g.drawLine(x, y + r, x + r, y);
                g.drawLine(x2 - r, y, x2, y + r);
                g.drawLine(x, y2 - r, x + r, y2);
                g.drawLine(x2 - r, y2, x2, y2 - r);
            }
        }
        super.paint(g);
    }
}
