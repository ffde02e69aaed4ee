package unnamed;

/**
 * Button showing an icon with its text; can be switched into an active state.
 */
public final class ImageButton extends Item {
    /**
     * Is button activated.
     */
    private boolean active;
    /**
     * Image to draw for not active Item.
     */
    private Drawable icon;
    /**
     * Height of font used for drawing item.
     */
    private int fontHeight;

    /**
     * Constructor used for instances creation.
     *
     * @param text This button text
     * @param icon This button menu image
     * @param listener This item command listener
     */
    public ImageButton(String text, Drawable icon, ActionListener listener) {
        super(text);
        this.icon = icon;
        this.setListener(listener);
        this.setAlignment(4);
        this.setEnabled(false);

        Style normalStyle;
        // The height is taken from the style's font before setFont replaces it, so spacing and the
        // icon offset follow the original font.
        this.fontHeight = (normalStyle = this.getStyle()).getFont().getHeight();

        // Spacing scales with the font height and the casts truncate; e.g. height 20 gives tenth
        // 2, fifth 4, threeTenths 6, sixTenths 12.
        int tenth = (int) ((float) this.fontHeight * 0.1F);
        int fifth = (int) ((float) this.fontHeight * 0.2F);
        int threeTenths = (int) ((float) this.fontHeight * 0.3F);
        int sixTenths = (int) ((float) this.fontHeight * 0.6F);
        // Both styles get the same margins and padding, so only the font differs between the
        // normal and focused states.
        normalStyle.setMargins(threeTenths, threeTenths, sixTenths, sixTenths);
        normalStyle.setPadding(tenth, 0, fifth, fifth);
        normalStyle.setFont(FontHandle.create(32, 1, 0));
        Style focusStyle;
        (focusStyle = this.getFocusStyle()).setMargins(threeTenths, threeTenths, sixTenths, sixTenths);
        focusStyle.setPadding(tenth, 0, fifth, fifth);
        focusStyle.setFont(FontHandle.create(32, 0, 0));
    }

    /**
     * After preparing, focuses the first selectable component found in the
     * center of the grandparent's border layout.
     */
    protected final void onPrepare() {
        super.onPrepare();
        this.attach(this);
        ImageButton button = this;
        LayoutContainer grandParent;
        Component selectable;
        // This needs a parent and a grandparent, a BorderLayout on the grandparent, and a
        // LayoutContainer as its center. Otherwise a NullPointerException or ClassCastException
        // follows.
        if ((selectable = button.findSelectableChild((LayoutContainer) ((BorderLayout) (grandParent = this.getParent().getParent()).getLayout()).getCenter())) != null) {
            this.setFocusTarget(selectable);
            selectable.requestFocus();
        }

    }

    /**
     * Scans the children of the container; descends into the first nested
     * container found, otherwise returns the first selectable child.
     */
    private Component findSelectableChild(LayoutContainer container) {
        // At each level only the children before the first nested container are checked. The
        // search then moves into that container, so siblings after it are never examined. An empty
        // level gives null.
        while (true) {
            int count = container.getChildCount();
            int i = 0;
            while (true) {
                if (i >= count) {
                    return null;
                }

                Component child;
                if ((child = container.getChild(i)) instanceof LayoutContainer) {
                    // The break restarts the outer loop with the nested container as the new
                    // level.
                    container = (LayoutContainer) child;
                    break;
                }

                if (child.isSelectable()) {
                    return child;
                }
                i++;
            }
        }
    }

    /**
     * Determines whether button is active.
     *
     * @return answer
     */
    public final boolean isActive() {
        return this.active;
    }

    /**
     * Puts this button into the active state; the argument is ignored.
     *
     * @param a ignored
     */
    public final void activate(boolean a) {
        this.active = true;
        this.setFocused(false);
    }

    /**
     * Paints image item.
     *
     * @param graphics Graphics context
     */
    public final void paint(Graphics2 graphics) {
        ImageButton button = this;
        if (this.active) {
            this.getStyle().setColors(13369344, true);
            this.getFocusStyle().setColors(13369344, true);
            // Active buttons are drawn by the shared button painter; the icon is drawn only when
            // the button is not active.
            Localizer.getInstance().getRenderer().paintTrack(graphics, this);
        } else {
            this.getStyle().setColors(16777215, true);
            this.getFocusStyle().setColors(16777215, true);
            if (button.icon != null) {
                int iconWidth = button.icon.getWidth();
                int iconHeight = button.icon.getHeight();
                // The icon is centered, then moved down by a tenth of the font height; e.g. width
                // 100 and icon 40 give x + 30, and font height 20 adds 2 to y.
                int x = button.getX() + (button.getWidth() - iconWidth) / 2;
                int y = button.getY() + (button.getHeight() - iconHeight) / 2 + button.fontHeight / 10;
                graphics.drawImage(button.icon, x, y);
            }

        }
    }

    /**
     * Paints the background for the active or focused state.
     *
     * @param g Graphics to paint Item
     */
    protected final void paintContent(Graphics2 g) {
        if (this.active) {
            // Insets 0, 1 and 3 are used as top, left and right; no bottom inset is subtracted, so
            // the background reaches the bottom edge.
            int top = this.getInsets().getInset(0);
            int left = this.getInsets().getInset(1);
            int right = this.getInsets().getInset(3);
            g.fillLinearGradient(16777215, 14474460, this.getX() + left, this.getY() + top, this.getWidth() - left - right, this.getHeight() - top, false);
        } else if (this.isFocused()) {
            int top = this.getFocusStyle().getInset(0);
            int left = this.getFocusStyle().getInset(1);
            int right = this.getFocusStyle().getInset(3);
            // The focused background is one pixel shorter than the active one and uses the focus
            // style's insets.
            g.fillLinearGradient(16761613, 16227100, this.getX() + left, this.getY() + top, this.getWidth() - left - right, this.getHeight() - top - 1, false);
        }

    }
}
