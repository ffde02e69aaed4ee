package unnamed;

/**
 * A screen that reports when its content has loaded; painters queued for it wait until then.
 */
public class ManagedScreen extends Screen {

	private boolean ready;

	public final boolean isReady() {
		return ready;
	}

	public final void setReady(boolean ready) {
		this.ready = ready;
	}
}
