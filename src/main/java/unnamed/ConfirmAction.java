package unnamed;

/**
 * The button of a confirmation dialog: closes the dialog and, for an exit confirmation, also
 * leaves the page it was shown on.
 */
final class ConfirmAction implements ActionListener {

	private ConfirmDialog dialog;
	private boolean exit;

	ConfirmAction(ConfirmDialog dialog, boolean exit) {
		this.dialog = dialog;
		this.exit = exit;
	}

	public void onEvent(Event event) {
		dialog.dismiss();
		if (exit)
			Navigator.pop();
	}
}
