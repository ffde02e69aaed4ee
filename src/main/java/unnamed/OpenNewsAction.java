package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, DefaultHandler, Navigator, MainWindow, Event

final class OpenNewsAction extends NamedItem
{

    OpenNewsAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new DefaultHandler page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        DefaultHandler nw1;
        Navigator.pushPage(nw1 = new DefaultHandler());
    }

    private MainWindow activity;
}
