package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, DefaultHandler, Navigator, MainWindow, Event

final class OpenInfoAction extends NamedItem
{

    OpenInfoAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new DefaultHandler page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pushPage(new DefaultHandler());
    }

    private MainWindow activity;
}
