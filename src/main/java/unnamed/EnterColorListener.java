/*
 * Child listener that ignores removals and, whenever a component is added, sets the given button's
 * focus colors to three fixed values.
 */
package unnamed;

final class EnterColorListener implements ChildListener {

	private MyOrdersScreen panel;
	private final ColorButton label;

	EnterColorListener(MyOrdersScreen panel, ColorButton label) {
		this.panel = panel;
		this.label = label;
	}

	public final void onRemoved(Component component) {
	}

	public final void onAdded(Component component) {
		label.setFocusColors(12566463, 16769386, 15852235);
	}
}
