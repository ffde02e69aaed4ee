package unnamed;

/**
 * Listener that passes index changes on to the page's city index.
 */
final class ScrollChangeListener implements IndexChangeListener {
	private RemittancePage owner;

	ScrollChangeListener(RemittancePage owner) {
		this.owner = owner;
	}

	/**
	 * Updates the city index when the list index changes.
	 *
	 * @param oldIndex not used
	 * @param newIndex the new city index
	 */
	public final void onChanged(int oldIndex, int newIndex) {
		// Only the new index is used; it is stored as the page's city index without a range check.
		RemittancePage.setCityIndex(owner, newIndex);
	}
}
