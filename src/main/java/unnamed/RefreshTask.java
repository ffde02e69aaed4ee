/*
 * Refreshes the loading indicator's panel, passing its pending count twice, its active count
 * twice, and false.
 */
package unnamed;

final class RefreshTask implements Runnable {
	RefreshTask(LoadingIndicator owner) {
		this.owner = owner;
	}

	public final void run() {
		LoadingIndicator.getPanel(owner).refresh(
				LoadingIndicator.getPendingCount(owner),
				LoadingIndicator.getPendingCount(owner),
				LoadingIndicator.getActiveCount(owner),
				LoadingIndicator.getActiveCount(owner), false);
	}

	private LoadingIndicator owner;
}
