package unnamed;

// Referenced classes of package unnamed:
//            ActionListener, Navigator, MainWindow, Event

final class BackAction
implements ActionListener
{

    BackAction(MainWindow mainwindow)
    {
        activity = mainwindow;
    }

    /**
     * Returns to the previous page by popping the Navigator stack.
     */
    public final void onEvent(Event cd1)
    {
        Navigator.pop();
    }

    private MainWindow activity;
}
