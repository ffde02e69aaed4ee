/*
 * Draws a text item with a theme arrow image at its right edge. The constructor reads the arrow
 * once and widens the fourth padding slot of the unselected, selected and pressed styles, so the
 * text leaves room for the arrow. paintContent fills the item with a highlight color while it is
 * focused, then draws the arrow centered vertically. paintBorder draws nothing.
 */
package unnamed;

public final class ArrowPanel extends Item {
    private int arrowMargin;
    private Drawable arrowImage;

    public ArrowPanel(String text) {
        super(text);
        // The gap between the arrow and the item's right edge is half the default font height; for
        // example, a 20-pixel font gives 10.
        this.arrowMargin = FontHandle.getDefault().getHeight() / 2;
        this.setAlignment(1);

        // If the image fails to load, arrowImage stays null and the paddings are left unchanged,
        // so paintContent skips the arrow. The same holds if getImage returns null, because
        // getWidth then throws inside this try. The colors and border widths below are still set.
        try {
            this.arrowImage = ThemeLoader.getTheme().getImage("right");
            int padding0 = this.getStyle().getPadding(0);
            int padding1 = this.getStyle().getPadding(1);
            int padding2 = this.getStyle().getPadding(2);
            // The fourth slot is set to arrow width plus margin plus padding1; for example, a
            // 16-pixel arrow, margin 10 and padding1 of 2 give 28.
            this.getUnselectedStyle().setPadding(padding0, padding2, padding1, this.arrowImage.getWidth() + this.arrowMargin + padding1);
            this.getSelectedStyle().setPadding(padding0, padding2, padding1, this.arrowImage.getWidth() + this.arrowMargin + padding1);
            this.getPressedStyle().setPadding(padding0, padding2, padding1, this.arrowImage.getWidth() + this.arrowMargin + padding1);
        } catch (Exception e) {
            if (Log.consoleEnabled) {
                e.printStackTrace();
            }
        }

        this.getUnselectedStyle().setColor(26316);
        this.getSelectedStyle().setColor(26316);
        this.getPressedStyle().setColor(26316);
        this.getUnselectedStyle().setBorderWidths(1, 0, 0, 0);
        this.getSelectedStyle().setBorderWidths(1, 0, 0, 0);
        this.getPressedStyle().setBorderWidths(1, 0, 0, 0);
    }

    protected final void paintContent(Graphics2 g) {
        if (this.isFocused()) {
            Painter.fillBackground(g, new Bounds(this.getX(), this.getY(), this.getWidth(), this.getHeight()), 16769386);
        }

        if (this.arrowImage != null) {
            // The arrow's right edge sits arrowMargin inside the item's right edge, and the y
            // offset centers it; for example, item height 40 and image height 16 put it 12 below
            // the top.
            g.drawImage(this.arrowImage, this.getX() + this.getWidth() - this.arrowImage.getWidth() - this.arrowMargin, this.getY() + (this.getHeight() - this.arrowImage.getHeight()) / 2);
        }
    }

    protected final void paintBorder(Graphics2 g) {
    }
}
