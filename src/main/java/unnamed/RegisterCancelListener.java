/*
 * Action listener that pops the navigator's current page on every event it receives.
 */
package unnamed;

final class RegisterCancelListener implements ActionListener {
	private RegisterScreen owner;

	RegisterCancelListener(RegisterScreen owner) {
		this.owner = owner;
	}

	public final void onEvent(Event event) {
		Navigator.pop();
	}
}
