package unnamed;

/**
 * The log-in form's submit command.
 */
final class RefreshListener implements ActionListener {
    private LoginScreen2 owner;

    RefreshListener(LoginScreen2 owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        owner.onSubmit();
    }
}
