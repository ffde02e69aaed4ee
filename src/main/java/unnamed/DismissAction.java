package unnamed;

/**
 * Closes the cancel-order question without cancelling.
 */
final class DismissAction implements ActionListener {
    private CancelOrderPrompt prompt;
    private final ConfirmDialog dialog;

    DismissAction(CancelOrderPrompt prompt, ConfirmDialog dialog) {
        this.prompt = prompt;
        this.dialog = dialog;
    }

    public final void onEvent(Event event) {
        dialog.dismiss();
    }
}
