/*
 * A ColorButton linked to its orders screen; painting is left entirely to ColorButton.
 */
package unnamed;

final class NamedLabel extends ColorButton {

	private MyOrdersScreen panel;

	NamedLabel(MyOrdersScreen panel, String s) {
		super(s);

		this.panel = panel;
	}

	protected final void paintButton(Graphics2 g) {
		super.paintButton(g);
	}
}
