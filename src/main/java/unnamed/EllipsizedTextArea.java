/*
 * A TextArea that can cap its wrapped text at a number of lines, ending the last kept line with
 * "...", and that paints a one-pixel line across its top edge while highlighted. Capping needs
 * both setMaxLines and truncate(true); a maxLines of -1 means no limit.
 */
package unnamed;

import java.util.Vector;

public class EllipsizedTextArea extends TextArea {
    private boolean highlighted;
    private boolean truncated;
    private int maxLines;

    public final void highlight(boolean enabled) {
        highlighted = enabled;
    }

    protected final void wrapText() {
        try {
            super.wrapText();
        }
        catch (Exception exception) {
            if (Log.consoleEnabled) {
                Log.logConsole("UnClickTextArea", exception
                        .getMessage());
            }
            return;
        }
        // cut the text to maxLines and end the last kept line with "..."
        if (truncated && maxLines != -1 && lines != null
                && lines.size() > maxLines) {
            String s = (String) lines.elementAt(maxLines - 1);
            // Math.max keeps an empty line from failing, so "" becomes "...". Example: maxLines 2
            // with lines ab, cd, ef gives ab, c...
            String s1 = new StringBuffer(String.valueOf(s.substring(0, Math.max(0, s
                    .length() - 1)))).append("...").toString();
            lines.removeElementAt(maxLines - 1);
            lines.insertElementAt(s1, maxLines - 1);
            Vector vector=new Vector();
            for (int i = 0; i < maxLines; i++) {
                vector.addElement(lines.elementAt(i));
            }
            
            
            lines = vector;
            return;
        }
        else {
            return;
        }
    }

    public final void truncate(boolean enabled) {
        truncated = enabled;
    }

    public EllipsizedTextArea() {
        this.maxLines = -1;
        this.truncated = false;
        this.highlighted = false;
    }

    public EllipsizedTextArea(String s) {
        super(s);
        this.maxLines = -1;
        this.truncated = false;
        this.highlighted = false;


        getUnselectedStyle().setColor(0x333333);
        getSelectedStyle().setColor(0x333333);
    }

    final void clearLayout() {
    }

    protected void paint(Graphics2 graphics) {
        if (highlighted) {
            Bounds bounds = new Bounds(getX(), getY(), getWidth(), 1);
            Painter.drawBorder(graphics, bounds, 0xBFBFBF);
            
        }
    }

    protected final void paintOverlay(Graphics2 g) {
    }

    public final void setMaxLines(int i) {
        // Also sets the row count and turns off wrapping and hiding through the base class.
        super.setRows(i);
        this.maxLines = i;
        setWrapped(false);
        setHidden(false);
    }
}
