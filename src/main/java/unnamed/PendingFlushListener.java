package unnamed;

/**
 * Action listener that triggers form validation for remittance submission.
 */
final class PendingFlushListener implements ActionListener {
	private RemittancePage owner;

	PendingFlushListener(RemittancePage owner) {
		this.owner = owner;
	}

	/**
	 * When the form is valid, sets the city index from the page's order id.
	 *
	 * @param event the triggering event
	 */
	public final void onEvent(Event event) {
		// Only a form that passes validation changes the page; the order id is then stored as the
		// city index.
		if (RemittancePage.validateForm(owner)) {
			RemittancePage.setCityIndex(owner, RemittancePage.getOrderId(owner));
		}
	}
}
