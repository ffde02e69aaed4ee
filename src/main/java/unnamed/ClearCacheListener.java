package unnamed;

final class ClearCacheListener implements ActionListener {
	private RegisterScreen owner;

	ClearCacheListener(RegisterScreen owner) {
		this.owner = owner;
	}

	/**
	 * Any event just leaves the current screen; the owner is not read.
	 */
	public final void onEvent(Event event) {
		Navigator.pop();
	}
}
