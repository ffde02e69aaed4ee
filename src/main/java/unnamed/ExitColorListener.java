/*
 * Reacts only to child additions: each added component makes it set the same three fixed focus
 * colors on its button, and removals do nothing.
 */
package unnamed;

final class ExitColorListener implements ChildListener {

	private MyOrdersScreen panel;
	private final ColorButton label;

	ExitColorListener(MyOrdersScreen panel, ColorButton label) {
		this.panel = panel;
		this.label = label;
	}

	public final void onRemoved(Component component) {
	}

	public final void onAdded(Component component) {
		label.setFocusColors(12566463, 16769386, 15852235);
	}
}
