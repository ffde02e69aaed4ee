package unnamed;

/**
 * Log out: the session and the server's session cookie are dropped.
 */
final class AppUtil {
    static void exit() {
        Session.reset();
        HttpManager.clearCookie();
    }
}
