/*
 * Callback that, once the work it waits on is done, sets three fixed highlight colors on the given
 * button.
 */
package unnamed;

final class ColorCallback implements Callback {

	private LoadAction parent;
	private final ColorButton label;

	ColorCallback(LoadAction parent, ColorButton label) {
		this.parent = parent;
		this.label = label;
	}

	public final void onDone() {
		label.setHighlightColors(16777215, 12566463, 16777215);
	}
}
