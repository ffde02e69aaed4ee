package unnamed;

// Referenced classes of package unnamed:
//            ActionListener, Navigator, MainWindow, Event

final class CloseListener
implements ActionListener
{

    CloseListener(MainWindow mainwindow)
    {
        activity = mainwindow;
    }

    /**
     * Same confirm-exit path as CloseAction, as an ActionListener.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.confirmExit();
    }

    private MainWindow activity;
}
