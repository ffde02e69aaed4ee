package unnamed;

final class ReleaseTask implements Runnable
{
	//~ Constructors

	ReleaseTask(LoadingIndicator indicator)
	{
		owner = indicator;
	}

	//~ Methods

	public final void run()
	{
		// The panel is disposed before garbage collection runs, and the target, if any, resumes
		// last, unless a dialog opened meanwhile (e.g. by the reply) is still up.
		LoadingIndicator.getPanel(owner).dismiss();
		
		System.gc();

		Screen top = Device.getInstance().getCurrent();
		if (LoadingIndicator.getTarget(owner) != null && !(top instanceof Container && ((Container) top).isShowing())) {
			LoadingIndicator.getTarget(owner).resume();
		}
	}

	//~ Instance variables

	// A reference to the parent
	private LoadingIndicator owner;
}
