package unnamed;

/**
 * Root tab "eo", the third of MainWindow's four exit screens: the search page (AboutScreen).
 */
public final class FourthPage extends TimedTask {
    public FourthPage() {
        setTaskClass(AboutScreen.class);
    }
}
