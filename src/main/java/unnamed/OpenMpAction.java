package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, RegisterTask, Navigator, MainWindow, Event

final class OpenMpAction extends NamedItem
{

    OpenMpAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new RegisterTask page through Navigator.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pushPage(new RegisterTask());
    }

    private MainWindow activity;
}
