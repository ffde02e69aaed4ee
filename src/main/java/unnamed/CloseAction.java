package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, Navigator, MainWindow, Event

final class CloseAction extends NamedItem
{

    CloseAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Asks Navigator to confirm first, where LogoutAction only logs out.
     */
    public final void onEvent(Event event)
    {
        Navigator.confirmExit();
    }

    private MainWindow activity;
}
