package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, MainWindow, Navigator, Event, BlPageHolder

final class OpenEpAction extends NamedItem
{

    OpenEpAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new BlPageHolder page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        BlPageHolder ep1;
        Navigator.pushPage(ep1 = new BlPageHolder());
    }

    private MainWindow activity;
}
