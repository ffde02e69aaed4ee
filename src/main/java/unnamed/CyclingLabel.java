package unnamed;

final class CyclingLabel extends TextLabel
{
	//~ Constructors

	CyclingLabel(LoadingIndicator indicator, Drawable drawable, Drawable[] drawables)
	{
		super(drawable);		
		owner = indicator;
		images = drawables;
		imageIndex = 0;
	}

	//~ Methods

	public final boolean tick()
	{
		// Advances at most once per 100 ms and returns true only when the image changed.
		// lastSwitchTime starts at 0, so the first call switches. Needs at least one image.
		boolean needsRepaint = false;
		long timeNow = System.currentTimeMillis();

		if((timeNow - lastSwitchTime) > 100L) {
			lastSwitchTime = timeNow;
			imageIndex++;

			if(imageIndex == images.length) {
				imageIndex = 0;
			}
			setImage(images[imageIndex]);
			needsRepaint = true;
		}
		return needsRepaint;
	}

	//~ Instance variables

	// A reference to the parent
	private LoadingIndicator owner;

	// The index into the images array.
	private int imageIndex;

	// The images to cycle through
	private final Drawable[] images;

	// The time of the last switch.
	private long lastSwitchTime;
}
