package unnamed;

/**
 * The log-in form's cancel command: back to the previous page.
 */
final class ReturnListener implements ActionListener {
    ReturnListener(LoginFormScreen owner) {
    }

    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
