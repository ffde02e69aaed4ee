package unnamed;

/**
 * Startup screen that shows the start image, performs the version check
 * and logs in automatically if remembered credentials exist.
 */
public class LoginScreen extends MainWindow {
    /** Startup page controller */
    private StartupPage host;

    /** Startup image drawable */
    private Drawable startItem = null;

    /** Pending config store for screen transition */
    private static ConfigStore pending;

    /** Active async operation count */
    private static int busyCount;

    /**
     * Builds the centered panel with the startup image and starts the version check.
     */
    public final void onClose() {
        getMenu().clear();

        Component center = getCenterPanel();

        // A screen wider than it is tall uses the start_2 image, any other shape uses start.
        if (Device.getInstance().getWidth() > Device.getInstance().getHeight()) {
            startItem = ThemeLoader.getTheme().getImage("start_2");
        } else {
            startItem = ThemeLoader.getTheme().getImage("start");
        }

        center.setFocusable(false);

        Style titlebar = center.getUnselectedStyle();
        titlebar.setBgPainter(new BackgroundPainter(this));
        LoginScreen ctrl = this;
        // The busy count includes the version check before it starts.
        incrementBusy();
        UpgradeChecker.startVersionCheck(ctrl.getHttpManager());
    }

    /**
     * Increments the busy counter.
     */
    private static void incrementBusy() {
        busyCount += 1;
    }

    /**
     * Decrements the busy counter. When 0, transitions to the next screen.
     */
    public static void decrementBusy() {
        // Every incrementBusy needs one matching call here. When the count drops to zero or below,
        // the home page is pushed and any pending config is handed to it once and then cleared.
        --busyCount;

        if (busyCount <= 0) {
            HomeConfig nextScreen = new HomeConfig();

            if (pending != null) {
                nextScreen.setConfig(pending);
                pending = null;
            }

            Navigator.pushPage(nextScreen);
        }
    }

    /**
     * Runs when the screen is shown: logs in with the stored credentials if remember is enabled.
     * Also sends device info.
     */
    public final void onShow() {
        LoginScreen ctrl = this;

        // Auto-login if credentials are remembered
        if (StoreUtils.getInstance().isRemember()) {
            String username = StoreUtils.getInstance().getUsername();
            String password = StoreUtils.getInstance().getPassword();

            // Auto-login runs only when both stored values are non-empty. Otherwise no busy count
            // is added for it.
            if (!StringUtil.isEmpty(username)
                && !StringUtil.isEmpty(password)) {
                String mUsername = username;
                String mPassword = password;
                LoginScreen mHost = ctrl;
                // Counted before the request thread starts, so the login is already included when
                // any reply arrives.
                incrementBusy();

                HttpRequest request = new HttpRequest();
                request.setName("login");
                request.resetPriority(0);
                request.enableCache(true);
                request.attachHandler(new LoginCallback(mHost, mUsername, mPassword));
                // The login request is issued from a new thread through DelayedLoadTask, not from
                // this method.
                new Thread(new DelayedLoadTask(mHost, request)).start();
            }
        }

        LoginScreen ctrl2 = this;
        // Device info is sent whether or not auto-login ran.
        DeviceInfo.sendDeviceInfo(ctrl2.getHttpManager());
    }

    /**
     * Cleans up resources before the screen is destroyed.
     *
     * Closes the StoreUtils database connection.
     */
    protected final void release() {
        StoreUtils.getInstance().close();
        super.release();
    }

    /**
     * Stores the startup page controller.
     *
     * @param event the incoming task
     */
    public final void onEvent(TimedTask event) {
        // The task must be a StartupPage; any other type throws ClassCastException.
        host = (StartupPage) event;
    }

    /**
     * Keeps the version check's reply for the home page.
     */
    static void setPending(ConfigStore config) {
        pending = config;
    }

    /**
     * Returns the startup image drawable.
     *
     * @param screen outer LoginScreen
     * @return the Drawable
     */
    static Drawable getStartItem(LoginScreen screen) {
        return screen.startItem;
    }

    /**
     * Saves login credentials and marks the session as logged in.
     *
     * @param screen unused parameter
     * @param pin the session pin
     * @param loginName the username
     * @param loginPassword the password
     */
    static void saveCredentials(LoginScreen screen, String pin, String loginName, String loginPassword) {
        // The screen argument is not read. The pin is set before the session fields, and logged-in
        // is set last.
        Session.pin = pin;
        Session session = Session.getInstance();
        session.setLoginPassword(loginPassword);
        session.setLoginName(loginName);
        session.setLoggedIn(new Boolean(true));
    }
}
