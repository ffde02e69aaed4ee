package unnamed;

/**
 * Root tab "eo", the third of MainWindow's four exit screens: the search page (AboutScreen).
 */
public final class SearchTask extends TimedTask {
    public SearchTask() {
        setTaskClass(AboutScreen.class);
    }
}
