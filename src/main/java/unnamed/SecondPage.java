package unnamed;

/**
 * Bottom tab 2. The code does not say which screen it opens: ErrorScreen, the category browser,
 * is taken because it is a root page without a task of its own.
 */
public final class SecondPage extends TimedTask {
    public SecondPage() {
        setTaskClass(ErrorScreen.class);
    }
}
