package unnamed;

/**
 * Action listener that triggers form validation for remittance submission.
 */
final class RemittanceSubmitListener implements ActionListener {
	private RemittancePage owner;

	RemittanceSubmitListener(RemittancePage owner) {
		this.owner = owner;
	}

	/**
	 * When the form is valid, submits the payment for the page's order.
	 *
	 * @param event the triggering event
	 */
	public final void onEvent(Event event) {
		// Only a form that passes validation is sent.
		if (RemittancePage.validateForm(owner)) {
			RemittancePage.submitPayment(owner, RemittancePage.getOrderId(owner));
		}
	}
}
