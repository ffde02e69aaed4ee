/*
 * Shows one news item in a main window: onEvent stores the NewsItem carried by a NewsDetailTask,
 * and onClose then fills the centre panel, under StackLayout(2), with the title label, the content
 * text area and a label built from the item's URL. The panel is set to scroll vertically. Errors
 * while building are logged only when debug logging is enabled.
 */
package unnamed;

public class JdNewsDetailActivity extends MainWindow
{

    public JdNewsDetailActivity()
    {
    }

    public final void onClose()
    {
        if(Log.debugEnabled)
            Log.logDebug("JDNewsDetailActivity", " -->> onCreate()");
        try
        {
            LayoutContainer cn1 = getCenterPanel();
            cn1.setLayout(new StackLayout(2));
            setTitle("\u4EAC\u4E1C\u5FEB\u62A5");
            // After the content area is created, the title label is made focusable, takes its
            // margin object as its insets, and has its border and margin set to 0.
            TextLabel textlabel = new TextLabel(news.getTitle());
            TextArea textlabel1 = new TextArea(news.getContent());
            ((Component) (textlabel)).setFocusable(true);
            ((Component) (textlabel)).setInsets(((Component) (textlabel)).getMargin());
            ((Component) (textlabel)).getBorder().setAll(0);
            ((Component) (textlabel)).getMargin().setAll(0);
            String s = news.getUrl();
            // The label receives this window and the URL; its underlining is switched off just
            // below.
            UnderlinedLabel underlinedlabel = new UnderlinedLabel(this, s);
            Object obj = underlinedlabel;
            ((UnderlinedLabel) (obj)).setUnderlined(false);
            ((Component) (obj)).setBorder(((Component) (obj)).getBorder());
            cn1.setScrollableY(true);
            cn1.add(((Component) (textlabel)));
            cn1.add(((Component) (textlabel1)));
            cn1.add(((Component) (obj)));
        }
        catch(Exception exception)
        {
            if(Log.debugEnabled)
            {
                Log.logDebug("JDNewsDetailActivity", " -->> exception");
                exception.printStackTrace();
            }
        }
    }

    /**
     * Must run before onClose, which reads news; a card that is not a NewsDetailTask makes the cast
     * throw.
     */
    public final void onEvent(TimedTask card)
    {
        news = ((NewsDetailTask)card).news;
    }

    private NewsItem news;
}
