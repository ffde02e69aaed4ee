package unnamed;

/**
 * The first page: the start screen, LoginScreen.
 */
public final class StartupPage extends TimedTask {
    public StartupPage() {
        setTaskClass(LoginScreen.class);
    }
}
