/*
 * Each event goes to the owner's onSubmit, which checks the fields before any request is sent.
 */
package unnamed;

/**
 * The log-in form's submit command.
 */
final class LoginSubmitListener implements ActionListener {
    private LoginFormScreen owner;

    LoginSubmitListener(LoginFormScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        owner.onSubmit();
    }
}
