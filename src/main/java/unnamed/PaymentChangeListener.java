package unnamed;

/**
 * Listener that passes index changes on to the page's payment index.
 */
final class PaymentChangeListener implements IndexChangeListener {
	private RemittancePage owner;

	PaymentChangeListener(RemittancePage owner) {
		this.owner = owner;
	}

	/**
	 * Updates the payment index when the list index changes.
	 *
	 * @param oldIndex not used
	 * @param newIndex the new selected index
	 */
	public final void onChanged(int oldIndex, int newIndex) {
		// Only the new index is used; it becomes the page's payment index without a range check.
		RemittancePage.setPaymentIndex(owner, newIndex);
	}
}
