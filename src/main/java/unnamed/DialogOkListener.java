package unnamed;

/**
 * Action listener that closes the confirm dialog via resume.
 */
final class DialogOkListener implements ActionListener {
    private BrowserOpener owner;
    private final ConfirmDialog dialog;

    DialogOkListener(BrowserOpener owner, ConfirmDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * OK only calls onResume on the dialog; the opener owner is not read.
     */
    public final void onEvent(Event event) {
        dialog.onResume();
    }
}
