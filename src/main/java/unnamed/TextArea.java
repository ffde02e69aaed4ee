package unnamed;

import java.util.Vector;

/**
 * Text over several lines, wrapped to the width. It shows at least rows lines; while it grows
 * with its content it shows all of them. Alignment: 1 left, 3 right, 4 centre.
 */
public class TextArea extends Component {
    /** The wrapped lines; wrapText fills it. */
    protected Vector lines;
    private String text;
    private int rows = 1;
    private boolean growing = true;
    private boolean editable;
    private int alignment = 1;
    private int maxWidth;
    private int maxHeight;
    // the width lines were wrapped to
    private int wrappedWidth = -1;

    public TextArea() {
        this("");
    }

    public TextArea(String text) {
        this.text = text;
        setUIID("TextArea");
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        lines = null;
        setValidated(true);
        repaint();
    }

    public final void setRows(int rows) {
        this.rows = rows;
        setValidated(true);
    }

    final int getRows() {
        return rows;
    }

    /** Number of lines the text takes at the current width. */
    public final int getRowCount() {
        return getLines().size();
    }

    /** With false the area keeps the height of rows lines. */
    public final void setWrapped(boolean growing) {
        this.growing = growing;
        setValidated(true);
    }

    final boolean isGrowing() {
        return growing;
    }

    public final void setHidden(boolean hidden) {
        setVisible(!hidden);
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    public final boolean isEditable() {
        return editable;
    }

    public final void setSelectable(boolean selectable) {
        setFocusable(selectable);
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
        repaint();
    }

    /** Caps the preferred width; the text is wrapped to it while the area has no width yet. */
    public final void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        setValidated(true);
    }

    final int getMaxWidth() {
        return maxWidth;
    }

    public final void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        setValidated(true);
    }

    final int getMaxHeight() {
        return maxHeight;
    }

    // Width inside the padding the text is wrapped to.
    private int wrapWidth() {
        int w = getWidth() > 0 ? getWidth() : maxWidth > 0 ? maxWidth : Device.getInstance().getScreenWidth();
        Style s = getStyle();
        return w - s.getPadding(false, 1) - s.getPadding(false, 3);
    }

    /** The lines of the text at the current width, wrapped again when the width changed. */
    final Vector getLines() {
        int w = wrapWidth();
        if (lines == null || w != wrappedWidth) {
            wrappedWidth = w;
            wrapText();
        }
        return lines;
    }

    /**
     * Breaks the text into lines at each newline and where the next character would pass the
     * width: after the line's last space, else before that character.
     */
    protected void wrapText() {
        lines = new Vector();
        FontHandle font = getStyle().getFont();
        String t = text == null ? "" : text;
        int start = 0;
        int width = 0;
        for (int i = 0; i < t.length(); i++) {
            char c = t.charAt(i);
            if (c == '\n') {
                lines.addElement(t.substring(start, i));
                start = i + 1;
                width = 0;
                continue;
            }
            int cw = font.charWidth(c);
            if (width + cw > wrappedWidth && i > start) {
                int space = t.lastIndexOf(' ', i - 1);
                int end = space >= start ? space + 1 : i;
                lines.addElement(t.substring(start, end));
                start = end;
                width = font.stringWidth(t.substring(start, i));
            }
            width += cw;
        }
        lines.addElement(t.substring(start));
    }

    /** The text is drawn with the background, so subclasses may draw over it in paint. */
    protected void paintContent(Graphics2 g) {
        super.paintContent(g);
        paintText(g);
    }

    void paintText(Graphics2 g) {
        Localizer.getInstance().getRenderer().paintItem(g, this);
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureItem(this);
    }
}
