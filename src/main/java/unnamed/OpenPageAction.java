package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, LoginTask, Navigator, MainWindow, Event

final class OpenPageAction extends NamedItem
{

    OpenPageAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Each selection pushes a new LoginTask page; no page is reused.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pushPage(new LoginTask());
    }

    private MainWindow activity;
}
