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
		// last.
		LoadingIndicator.getPanel(owner).dispose();
		
		System.gc();

		if (LoadingIndicator.getTarget(owner) != null) {
			LoadingIndicator.getTarget(owner).resume();
		}
	}

	//~ Instance variables

	// A reference to the parent
	private LoadingIndicator owner;
}
