package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, AppUtil, MainWindow, Event

final class LogoutAction extends NamedItem
{

    /**
     * Menu item that logs out through AppUtil.exit when chosen.
     */
    LogoutAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    public final void onEvent(Event cd1)
    {
        AppUtil.exit();
    }

    private MainWindow activity;
}
