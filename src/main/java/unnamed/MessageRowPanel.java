/*
 * A two-row list cell for one message. The top row shows the title and date, and the bottom row
 * shows the body, cut to two lines, beside a theme image. bindData fills every part from a
 * MessageInfo each time the row is bound.
 */
package unnamed;

final class MessageRowPanel extends ListRowPanel
{
    private TextLabel titleLabel;
    private TextLabel dateLabel;
    private EllipsizedTextArea contentField;
    private TextLabel rightLabel;
    private LayoutContainer leftPanel;
    private LayoutContainer rightPanel;
    private MessagePage owner;

    public MessageRowPanel(MessagePage page) {
        owner=page;
        titleLabel = new TextLabel("");
        dateLabel = new TextLabel("");
        contentField = new EllipsizedTextArea("");
        rightLabel = new TextLabel("");
        // leftPanel holds the body panel and rightPanel the header panel. The header is added
        // first, so it comes first in the two-entry stack.
        leftPanel = getBodyPanel();
        rightPanel = getHeaderPanel();
        setLayout(new StackLayout(2));
        titleLabel.getStyle().setAlignment(0);
        dateLabel.getStyle().setAlignment(0);
        contentField.getStyle().setAlignment(0);
        rightLabel.getStyle().setAlignment(0);
        // The body text area can take focus, while the header panel cannot.
        contentField.setFocusable(true);
        // Body text longer than two lines is truncated rather than growing the row.
        contentField.setMaxLines(2);
        contentField.truncate(true);
        rightPanel.setFocusable(false);
        rightPanel.add("West", titleLabel);
        rightPanel.add("East", dateLabel);
        leftPanel.add("East", rightLabel);
        leftPanel.add("Center", contentField);
        add((Component)rightPanel);
        add((Component)leftPanel);
    }

    /**
     * data must be a MessageInfo, or the cast throws ClassCastException. Title, date, body and
     * image are all set again on each call, so a reused row keeps nothing from the message it
     * showed before.
     */
    protected final void bindData(Object data) {
        MessageInfo message;
        message=(MessageInfo)data;
        titleLabel.setText(message.getMsgName());
        // An unread message (flag 0, as MessagePage.markAllRead reads it) has its title in red.
        titleLabel.getStyle().setColor(message.getMsgFlag() != null && message.getMsgFlag().intValue() == 0 ? 0xd00000 : 0);

        // The date is cut to its first 10 characters when longer than 10; a shorter one is shown
        // whole and a missing one as empty, so no date stays from an earlier bind.
        if(message.getCreateTime()!=null
           && message.getCreateTime()
           .length() > 10) {
            dateLabel.setText(message
                                 .getCreateTime()
                                 .substring(0, 10));
        } else {
            dateLabel.setText(message.getCreateTime() != null ? message.getCreateTime() : "");
        }

        contentField.setText(message.getMsgBody());

        // If the theme or the image lookup throws, the label keeps whatever image it had. The
        // error is printed only when console logging is on.
        try {
            rightLabel.setImage(ThemeLoader.getTheme()
                                       .getImage("right"));
        } catch(Exception ex) {
            if(Log.consoleEnabled) {
                ex.printStackTrace();
            }
        }
    }
}
