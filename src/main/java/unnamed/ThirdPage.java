package unnamed;

/**
 * Root tab "dq", the second of MainWindow's four exit screens: the category browser
 * (ErrorScreen).
 */
public final class ThirdPage extends TimedTask {
    public ThirdPage() {
        setTaskClass(ErrorScreen.class);
    }
}
