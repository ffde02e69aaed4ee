package unnamed;

/**
 * The log-in form's cancel command: back to the previous page.
 */
final class ReturnListener implements ActionListener {
    private LoginScreen2 owner;

    ReturnListener(LoginScreen2 owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
