package unnamed;

/**
 * Bottom tab 4. The code does not say which screen it opens: MyJdPage, the account page, is taken
 * because it is a root page without a task of its own.
 */
public final class FourthPage extends TimedTask {
    public FourthPage() {
        setTaskClass(MyJdPage.class);
    }
}
