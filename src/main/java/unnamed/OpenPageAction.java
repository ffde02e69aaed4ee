package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, ItemInfo, Navigator, MainWindow, Event

final class OpenPageAction extends NamedItem
{

    OpenPageAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new ItemInfo page; no page is reused.
     */
    public final void onEvent(Event cd1)
    {
        ItemInfo iteminfo;
        Navigator.pushPage(iteminfo = new ItemInfo());
    }

    private MainWindow activity;
}
