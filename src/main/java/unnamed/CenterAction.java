package unnamed;

/**
 * The single button of a message dialog: closes the dialog.
 */
final class CenterAction implements ActionListener {

	private ConfirmDialog dialog;

	CenterAction(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public void onEvent(Event event) {
		dialog.dismiss();
	}
}
