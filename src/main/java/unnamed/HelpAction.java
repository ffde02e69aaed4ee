package unnamed;

// Referenced classes of package unnamed:
//            NamedItem, ApiClient, MainWindow, Event

final class HelpAction extends NamedItem
{

    HelpAction(MainWindow mainwindow, String s)
    {
        super(s);
        activity = mainwindow;
    }

    /**
     * Selecting the item opens the help page through ApiClient.
     */
    public final void onEvent(Event cd1)
    {
        ApiClient.openHelpPage();
    }

    private MainWindow activity;
}
