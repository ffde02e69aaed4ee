/*
 * A list row panel that holds one TextLabel. Each onLoad sets the label's text from
 * item.toString() and installs a new BoxPainter as the selected style's background painter. paint
 * draws the normal content, then adds a one-pixel line along the bottom.
 */
package unnamed;

final class SelectableField extends LoadablePanel {
    private TextLabel textField;
    private MyOrdersScreen owner;

    public final void paint(Graphics2 g) {
        super.paint(g);
        g.setColor(14408667);
        // The line sits at bottom minus 1 and runs from one pixel left of the panel to one pixel
        // past its right edge; for example, x 0 and width 100 give -1 to 101.
        g.drawLine(this.getX() - 1, this.getY() + this.getHeight() - 1, this.getX() + 1 + this.getWidth(), this.getY() + this.getHeight() - 1);
    }

    public SelectableField(MyOrdersScreen owner) {
        this.owner = owner;
        this.textField = new TextLabel("");
        this.textField.getStyle().setPaddingAll(0);
        this.add(this.textField);
    }

    /**
     * Both branches use 16777215 for fill and line; only the selected flag passed to BoxPainter
     * differs. item must be non-null.
     */
    protected final void onLoad(Form form, Object item, int index, boolean selected) {
        BoxPainter layout;
        if (selected) {
            (layout = new BoxPainter(form, this, true, false)).setFillColor(16777215);
            layout.setLineColor(16777215);
            this.getSelectedStyle().setBgPainter(layout);
        } else {
            (layout = new BoxPainter(form, this, false, false)).setFillColor(16777215);
            layout.setLineColor(16777215);
            this.getSelectedStyle().setBgPainter(layout);
        }

        this.textField.setText(item.toString());
    }
}
