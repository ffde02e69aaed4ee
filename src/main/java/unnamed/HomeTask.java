package unnamed;

/**
 * Root tab "fp", the first of MainWindow's four exit screens: home (HomeActivity), which then
 * starts from a fresh HomeConfig.
 */
public final class HomeTask extends TimedTask {
    public HomeTask() {
        setTaskClass(HomeActivity.class);
    }
}
