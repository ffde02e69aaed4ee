package unnamed;

/**
 * A link on the news detail page: it shows the URL and opens it in the browser when pressed. The
 * text is underlined while the link has the focus, or always once setUnderlined(true) is set.
 */
final class UnderlinedLabel extends Item implements ActionListener {
    private final String url;
    private boolean underlined;

    UnderlinedLabel(JdNewsDetailActivity owner, String url) {
        super(url);
        this.url = url;
        setUIID("Label");
        setAlignment(1);
        setActionListener(this);
    }

    public final void setUnderlined(boolean underlined) {
        this.underlined = underlined;
        repaint();
    }

    public final void onEvent(Event event) {
        if (!StringUtil.isEmpty(url)) {
            ApiClient.runInBackground(url);
        }
    }

    protected final void paint(Graphics2 g) {
        super.paint(g);
        if ((underlined || isFocused()) && !StringUtil.isEmpty(url)) {
            Style s = getStyle();
            FontHandle f = s.getFont();
            int top = s.getPadding(false, 0);
            int h = getHeight() - top - s.getPadding(false, 2);
            int y = getY() + top + (h - f.getHeight()) / 2 + f.getHeight() - 1;
            int x = getX() + getLeftPad();
            g.setColor(s.getColor());
            g.drawLine(x, y, x + Math.min(f.stringWidth(url), getContentWidth()) - 1, y);
        }
    }
}
