package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, EmptyAction, Navigator, MainWindow, Event

final class OpenMpAction extends NamedItem
{

    OpenMpAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new EmptyAction page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        EmptyAction mp1;
        Navigator.pushPage(mp1 = new EmptyAction());
    }

    private MainWindow activity;
}
