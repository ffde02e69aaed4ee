/*
 * On any event, dismisses only the ConfirmDialog given at construction and does nothing else.
 */
package unnamed;

/**
 * Closes the cancel-order question without cancelling.
 */
final class DismissAction implements ActionListener {
    private final ConfirmDialog dialog;

    DismissAction(CancelOrderPrompt prompt, ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    public final void onEvent(Event event) {
        dialog.dismiss();
    }
}
