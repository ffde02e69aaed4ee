package unnamed;

import java.util.Vector;

/**
 * The look the toolkit draws with: buttons, check boxes, labels, lists, combo boxes, text areas
 * and text fields, each in its component's current style (font, colour, padding, alignment).
 */
public class ProxyRenderer extends ScrollBarRenderer {
    // pixels between an icon and the text
    private static final int GAP = 2;
    private Drawable[] checkImages;

    /** The unchecked and the checked box, built on first use. */
    public final Drawable[] getCheckImages() {
        if (checkImages == null) {
            checkImages = new Drawable[] {checkImage(false), checkImage(true)};
        }
        return checkImages;
    }

    // A 12 pixel box with a grey frame; a checked box has a dark square inside.
    private static Drawable checkImage(boolean checked) {
        int n = 12;
        int[] argb = new int[n * n];
        for (int i = 0; i < argb.length; i++) {
            int x = i % n;
            int y = i / n;
            boolean frame = x == 0 || y == 0 || x == n - 1 || y == n - 1;
            boolean mark = checked && x > 2 && y > 2 && x < n - 3 && y < n - 3;
            argb[i] = frame ? 0xff808080 : mark ? 0xff333333 : 0xffffffff;
        }
        return Drawable.fromPixels(argb, n, n);
    }

    // Start of content of the given width in space, for alignment 1 left, 3 right or 4 centre.
    private static int offset(int alignment, int space, int width) {
        return alignment == 4 ? (space - width) / 2 : alignment == 3 ? space - width : 0;
    }

    // Draws icon and text of a label in the space pixels wide that starts indent pixels inside its
    // left padding.
    private static void drawLabel(Graphics2 g, TextLabel l, int indent, int space) {
        Style s = l.getStyle();
        FontHandle f = s.getFont();
        boolean rtl = l.isRightToLeft();
        int left = s.getPadding(rtl, 1) + indent;
        int top = s.getPadding(false, 0);
        int h = l.getHeight() - top - s.getPadding(false, 2);
        Drawable img = l.getImage();
        String t = l.getText() == null ? "" : l.getText();
        int iw = img == null ? 0 : img.getWidth() + (t.length() > 0 ? GAP : 0);
        if (l.isShortened() && iw + f.stringWidth(t) > space) {
            while (t.length() > 0 && iw + f.stringWidth(t + "...") > space) {
                t = t.substring(0, t.length() - 1);
            }
            t += "...";
        }
        int x = l.getX() + left + offset(l.getAlignment(), space, iw + f.stringWidth(t)) - l.getShift();
        if (img != null) {
            g.drawImage(img, x, l.getY() + top + (h - img.getHeight()) / 2);
        }
        g.setFont(f);
        g.setColor(s.getColor());
        g.drawString(t, x + iw, l.getY() + top + (h - f.getHeight()) / 2);
    }

    private static Dimension labelSize(TextLabel l, int indent) {
        Style s = l.getStyle();
        FontHandle f = s.getFont();
        Drawable img = l.getImage();
        String t = l.getText() == null ? "" : l.getText();
        int w = f.stringWidth(t) + (img == null ? 0 : img.getWidth() + (t.length() > 0 ? GAP : 0));
        int h = Math.max(f.getHeight(), img == null ? 0 : img.getHeight());
        return padded(s, w + indent, h);
    }

    private static Dimension padded(Style s, int w, int h) {
        return new Dimension(w + s.getPadding(false, 1) + s.getPadding(false, 3), h + s.getPadding(false, 0) + s.getPadding(false, 2));
    }

    // Draws lines from the top of the area inside the padding.
    private static void drawLines(Graphics2 g, TextArea a, Vector lines) {
        Style s = a.getStyle();
        FontHandle f = s.getFont();
        boolean rtl = a.isRightToLeft();
        int left = s.getPadding(rtl, 1);
        int space = a.getWidth() - left - s.getPadding(rtl, 3);
        g.setFont(f);
        g.setColor(s.getColor());
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            g.drawString(line, a.getX() + left + offset(a.getAlignment(), space, f.stringWidth(line)), a.getY() + s.getPadding(false, 0) + i * f.getHeight());
        }
    }

    /** A button. */
    public void paintTrack(Graphics2 g, Item item) {
        drawLabel(g, item, 0, item.getContentWidth());
    }

    /** A check box: the box image, then the text. */
    public void paintThumb(Graphics2 g, Item item) {
        Drawable box = getCheckImages()[((CheckBoxItem) item).isChecked() ? 1 : 0];
        g.drawImage(box, item.getX() + item.getStyle().getPadding(item.isRightToLeft(), 1), item.getY() + (item.getHeight() - box.getHeight()) / 2);
        drawLabel(g, item, box.getWidth() + GAP, item.getContentWidth() - GAP);
    }

    /** A list draws its rows; a closed combo box its selected row and a down arrow. */
    public void paintArrow(Graphics2 g, Form form) {
        if (!(form instanceof ComboBox)) {
            form.paintRows(g);
            return;
        }
        Style s = form.getStyle();
        boolean rtl = form.isRightToLeft();
        int a = s.getFont().getHeight() / 2;
        int left = s.getPadding(rtl, 1);
        int top = s.getPadding(false, 0);
        int right = form.getX() + form.getWidth() - s.getPadding(rtl, 3);
        if (form.getSelectedIndex() >= 0 && form.getSelectedIndex() < form.getModel().size()) {
            form.paintRow(g, form.getSelectedIndex(), form.getX() + left, form.getY() + top, right - form.getX() - left - a - GAP, form.getHeight() - top - s.getPadding(false, 2));
        }
        int y = form.getY() + (form.getHeight() - a / 2) / 2;
        g.setColor(s.getColor());
        g.fillTriangle(right - a, y, right, y, right - a / 2, y + a / 2);
    }

    public void paintButton(Graphics2 g, TextLabel label) {
        Style s = label.getStyle();
        drawLabel(g, label, 0, label.getWidth() - s.getPadding(false, 1) - s.getPadding(false, 3));
    }

    /** A text area: its wrapped lines. */
    public void paintItem(Graphics2 g, TextArea area) {
        drawLines(g, area, area.getLines());
    }

    /** A text field: one line centred in its height, or the wrapped lines of a multiline field. */
    public void paintItemHover(Graphics2 g, TextArea area) {
        TextInput2 field = (TextInput2) area;
        if (field.isMultiline()) {
            drawLines(g, field, field.getLines());
        } else {
            Style s = field.getStyle();
            Vector line = new Vector();
            line.addElement(field.getText());
            int shift = (field.getHeight() - s.getPadding(false, 0) - s.getPadding(false, 2) - s.getFont().getHeight()) / 2;
            g.translate(0, shift);
            drawLines(g, field, line);
            g.translate(0, -shift);
        }
        if (field.isBordered()) {
            Painter.drawBorder(g, field.getBounds(), field.getStyle().getColor());
        }
    }

    /** The caret of a focused text field: a line after the end of its text. */
    public void paintItemPressed(Graphics2 g, TextArea area) {
        Style s = area.getStyle();
        FontHandle f = s.getFont();
        int x = area.getX() + s.getPadding(area.isRightToLeft(), 1) + Math.min(f.stringWidth(area.getText()), area.getWidth());
        int y = area.getY() + (area.getHeight() - f.getHeight()) / 2;
        g.setColor(s.getColor());
        g.drawLine(x, y, x, y + f.getHeight());
    }

    public Dimension measureTrack(Item item) {
        return labelSize(item, 0);
    }

    public Dimension measureThumb(Item item) {
        return labelSize(item, getCheckImages()[0].getWidth() + GAP);
    }

    public Dimension measureButton(TextLabel label) {
        return labelSize(label, 0);
    }

    /** A list: its cells in rows of getColumns (all in one row when horizontal). */
    public Dimension measureArrow(Form form) {
        Dimension c = form.cellSize();
        int cols = form.columnCount();
        int rows = (form.getModel().size() + cols - 1) / cols;
        int gap = form.getSpacing();
        return padded(form.getStyle(), cols * (c.getWidth() + gap) - gap, Math.max(0, rows * (c.getHeight() + gap) - gap));
    }

    /** A text field: one line, or as many as a multiline field's text takes (at least rows). */
    public Dimension measureItemAt(TextArea area, boolean multiline) {
        FontHandle f = area.getStyle().getFont();
        if (multiline) {
            return measureItem(area);
        }
        return padded(area.getStyle(), f.stringWidth(area.getText()), f.getHeight());
    }

    /** A text area: its longest line, rows lines or all lines while it grows, within the caps. */
    public Dimension measureItem(TextArea area) {
        FontHandle f = area.getStyle().getFont();
        Vector lines = area.getLines();
        int w = 0;
        for (int i = 0; i < lines.size(); i++) {
            w = Math.max(w, f.stringWidth((String) lines.elementAt(i)));
        }
        int h = f.getHeight() * (area.isGrowing() ? Math.max(area.getRows(), lines.size()) : area.getRows());
        Dimension d = padded(area.getStyle(), w, h);
        if (area.getMaxWidth() > 0 && d.getWidth() > area.getMaxWidth()) {
            d.setWidth(area.getMaxWidth());
        }
        if (area.getMaxHeight() > 0 && d.getHeight() > area.getMaxHeight()) {
            d.setHeight(area.getMaxHeight());
        }
        return d;
    }

    /** A closed combo box: one cell and the arrow. */
    public Dimension measureEnd(Form form) {
        Dimension c = form.cellSize();
        FontHandle f = form.getStyle().getFont();
        return padded(form.getStyle(), c.getWidth() + GAP + f.getHeight() / 2, Math.max(c.getHeight(), f.getHeight()));
    }
}
