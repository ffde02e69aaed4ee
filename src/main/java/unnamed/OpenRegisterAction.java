package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, RegisterTask, Navigator, MainWindow, Event

final class OpenRegisterAction extends NamedItem
{

    OpenRegisterAction(MainWindow mainwindow, String s)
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
