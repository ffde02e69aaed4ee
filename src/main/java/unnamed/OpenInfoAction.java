package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, InfoTask, Navigator, MainWindow, Event

final class OpenInfoAction extends NamedItem
{

    OpenInfoAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new InfoTask page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pushPage(new InfoTask());
    }

    private MainWindow activity;
}
