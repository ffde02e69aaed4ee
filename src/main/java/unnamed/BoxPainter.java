package unnamed;

/**
 * Background painter of a box: a filled area with a one-pixel outline. A box made for the selected
 * row of a list is filled with the focus colour while that list has the focus.
 */
final class BoxPainter implements ItemPainter {
    private final Form list;
    private final boolean selected;
    private int fillColor = 0xFFFFFF;
    private int lineColor = 0xBFBFBF;

    /** A box behind a component; selected and flag are false at every call site. */
    BoxPainter(Component box, boolean selected, boolean flag) {
        this(null, box, selected, flag);
    }

    /**
     * A box behind a row of list.
     *
     * @param selected true for the selected row
     * @param flag false at every call site; no variant is drawn for it
     */
    BoxPainter(Form list, Component row, boolean selected, boolean flag) {
        this.list = list;
        this.selected = selected;
    }

    void setFillColor(int color) {
        fillColor = color;
    }

    void setLineColor(int color) {
        lineColor = color;
    }

    public final void paint(Graphics2 g, Bounds bounds) {
        Painter.fillBackground(g, bounds, selected && list != null && list.isFocused() ? 0xFFE16A : fillColor);
        Painter.drawBorder(g, bounds, lineColor);
    }
}
