package unnamed;

/**
 * Bottom tab 3. The code does not say which screen it opens: AboutScreen, the search page, is
 * taken because it has no task of its own.
 */
public final class ThirdPage extends TimedTask {
    public ThirdPage() {
        setTaskClass(AboutScreen.class);
    }
}
