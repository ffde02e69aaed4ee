package unnamed;

/**
 * Closes the log-in page a moment after a successful login, away from the reply's thread; a page
 * the user already left stays as it is.
 */
final class DelayedStarter implements Runnable {
    private LoginFormScreen owner;

    DelayedStarter(LoginFormScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (Navigator.getCurrentScreen() == owner) {
            Navigator.pop();
        }
    }
}
