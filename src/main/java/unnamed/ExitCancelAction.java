/*
 * On any event, resumes the confirm dialog without exiting the application.
 */
package unnamed;

final class ExitCancelAction implements ActionListener {

	ExitCancelAction(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onEvent(Event event) {
		dialog.onResume();
	}

	private final ConfirmDialog dialog;
}
