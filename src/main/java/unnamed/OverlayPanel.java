package unnamed;

/**
 * The loading overlay: a dialog that shows an animated label over the current screen.
 */
public final class OverlayPanel extends Container {

	/** Registers an animation that runs while the overlay is shown. */
	public void attach(Paintable animation) {
		registerPaintable(animation);
	}

	/** Shows the overlay at the given distances to the screen edges. */
	public void refresh(int top, int bottom, int left, int right, boolean modal) {
		open(top, bottom, left, right, modal);
	}
}
