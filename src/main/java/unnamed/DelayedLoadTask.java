/*
 * Sleeps two seconds, then sends the request through the owner's HTTP manager; an interrupted
 * sleep is printed and the send still happens.
 */
package unnamed;

final class DelayedLoadTask implements Runnable {

	DelayedLoadTask(LoginScreen owner, HttpRequest request) {
		this.owner = owner;
		this.request = request;
	}

	public final void run() {
		try {
			Thread.sleep(2000L);
		} catch (final InterruptedException e) {
			e.printStackTrace();
		}
		owner.getHttpManager().send(request);
	}

	private LoginScreen owner;
	private final HttpRequest request;
}
