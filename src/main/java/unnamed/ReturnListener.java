package unnamed;

/**
 * The log-in form's cancel command: back to the previous page.
 */
final class ReturnListener implements ActionListener {
    ReturnListener(LoginScreen2 owner) {
    }

    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
