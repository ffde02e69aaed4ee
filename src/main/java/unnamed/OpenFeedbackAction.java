package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, MainWindow, Navigator, Event, FeedbackTask

final class OpenFeedbackAction extends NamedItem
{

    OpenFeedbackAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new FeedbackTask page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pushPage(new FeedbackTask());
    }

    private MainWindow activity;
}
