package unnamed;

/**
 * An editable text field. The fire key opens the device's own text editor (an lcdui TextBox);
 * its OK command copies the text back. A field made with a hint shows the hint until edited.
 */
public class TextInput2 extends TextArea implements javax.microedition.lcdui.CommandListener {
    private static final int MAX_SIZE = 500;
    private int constraints;
    private String hint;
    private boolean multiline;
    private boolean bordered;
    private boolean required;
    private javax.microedition.lcdui.TextBox editor;

    public TextInput2() {
        this("", false);
    }

    /** @param constraints lcdui TextField input constraints, e.g. 0 for any text */
    public TextInput2(byte constraints) {
        this();
        this.constraints = constraints;
    }

    /** @param isHint true when text is a hint that editing starts without */
    public TextInput2(String text, boolean isHint) {
        super(text);
        setUIID("TextField");
        setFocusable(true);
        setEditable(true);
        setWrapped(false);
        if (isHint) {
            hint = text;
        }
    }

    /** "123" takes digits only; any other mode takes any text. */
    public final void setInputMode(String mode) {
        constraints = "123".equals(mode) ? javax.microedition.lcdui.TextField.NUMERIC : javax.microedition.lcdui.TextField.ANY;
    }

    public final void setMultiline(boolean multiline) {
        this.multiline = multiline;
        setValidated(true);
    }

    final boolean isMultiline() {
        return multiline;
    }

    public final void setBordered(boolean bordered) {
        this.bordered = bordered;
        repaint();
    }

    final boolean isBordered() {
        return bordered;
    }

    /** A required field takes no empty text: OK in an empty editor keeps the editor open. */
    public final void setRequired(boolean required) {
        this.required = required;
    }

    public final Style getPaddingStyle() {
        return getUnselectedStyle();
    }

    public final Style getMarginStyle() {
        return getSelectedStyle();
    }

    void clearText() {
        setText("");
    }

    public void onKeyPressed(int keyCode) {
        onStateChanged(keyCode);
    }

    /** Key released on the field: the fire key opens the editor. */
    public void onStateChanged(int keyCode) {
        if (isEditable() && isEnabled() && Device.getInstance().getGameAction(keyCode) == 8) {
            String text = super.getText();
            editor = new javax.microedition.lcdui.TextBox(null, text.equals(hint) ? "" : text, Math.max(MAX_SIZE, text.length()), constraints);
            editor.addCommand(new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1));
            editor.addCommand(new javax.microedition.lcdui.Command("Cancel", javax.microedition.lcdui.Command.CANCEL, 2));
            editor.setCommandListener(this);
            Device.getInstance().showNative(editor);
        }
    }

    public final void commandAction(javax.microedition.lcdui.Command c, javax.microedition.lcdui.Displayable d) {
        if (c.getCommandType() == javax.microedition.lcdui.Command.OK) {
            if (required && editor.getString().length() == 0)
                return;
            setText(editor.getString());
        }
        editor = null;
        Device.getInstance().restoreCanvas();
    }

    void paintText(Graphics2 g) {
        ScrollBarRenderer r = Localizer.getInstance().getRenderer();
        r.paintItemHover(g, this);
        if (isFocused()) {
            r.paintItemPressed(g, this);
        }
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureItemAt(this, multiline);
    }
}
