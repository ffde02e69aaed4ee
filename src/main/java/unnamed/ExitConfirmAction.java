/*
 * On any event, resumes the confirm dialog, then exits the app via Navigator.exitApp.
 */
package unnamed;

final class ExitConfirmAction implements ActionListener {

	ExitConfirmAction(ConfirmDialog dialog) {
		this.dialog = dialog;
	}

	public final void onEvent(Event event) {
		dialog.onResume();
		Navigator.exitApp();
	}

	private final ConfirmDialog dialog;
}
