/*
 * Exercises the toolkit directly on the headless device. It covers layout bounds under
 * BorderLayout and StackLayout, key delivery and focus moves, a dialog opened over a screen, the
 * combo box popup, ConfirmDialog sizing, two-line text truncation, and a border side widening
 * after its content changes. Box is a fixed-size leaf that logs its key callbacks, so a test can
 * read both the geometry and which component received which keys.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenTest {

	/** A leaf of fixed preferred size that logs the keys it gets. */
	static final class Box extends Component {
		private final int w;
		private final int h;
		/**
		 * Each callback appends "p" or "r" with the key code, e.g. "p-5r-5" for one fire press.
		 */
		final StringBuffer keys = new StringBuffer();

		Box(int w, int h, boolean focusable) {
			this.w = w;
			this.h = h;
			setFocusable(focusable);
		}

		/**
		 * Returns the fixed size given to the constructor as this leaf's view size.
		 */
		protected Dimension createView() {
			return new Dimension(w, h);
		}

		public void onActionChanged(int key) {
			keys.append("p").append(key);
		}

		public void onKeyPressed(int key) {
			keys.append("r").append(key);
		}
	}

	private static String bounds(Component c) {
		// Formats a component's bounds as "x,y wxh", e.g. "0,0 60x15".
		return c.getX() + "," + c.getY() + " " + c.getWidth() + "x" + c.getHeight();
	}

	@Test
	public void borderAndStackLayoutsPlaceChildren() throws Exception {
		Device d = HeadlessDevice.start();
		int w = d.getScreenWidth();
		int h = d.getScreenHeight();
		Screen s = new Screen();
		s.setLayout(new BorderLayout());
		Box north = new Box(50, 20, false);
		Box south = new Box(50, 30, false);
		LayoutContainer center = new LayoutContainer(new StackLayout(2));
		LayoutContainer row = new LayoutContainer(new StackLayout(1));
		Box a = new Box(40, 10, false);
		Box b = new Box(60, 15, false);
		center.add(a);
		center.add(row);
		row.add(b);
		s.add("North", north);
		s.add("South", south);
		s.add("Center", center);
		HeadlessDevice.show(s);

		// North takes its 20 px height across the full width and South its 30 px at the bottom,
		// leaving the Center h - 50 high from y 20. Inside the Center, a is stretched to the full
		// width and row sits below it at y 10, while b keeps its preferred 60x15 inside row.
		assertEquals("0,0 " + w + "x20", bounds(north));
		assertEquals("0," + (h - 30) + " " + w + "x30", bounds(south));
		assertEquals("0,20 " + w + "x" + (h - 50), bounds(center));
		assertEquals("0,0 " + w + "x10", bounds(a));
		assertEquals("0,10 " + w + "x15", bounds(row));
		assertEquals("0,0 60x15", bounds(b));
	}

	@Test
	public void keysReachFocusedComponentAndDownMovesFocus() throws Exception {
		Device d = HeadlessDevice.start();
		Screen s = new Screen();
		s.setLayout(new StackLayout(2));
		Box first = new Box(20, 20, true);
		Box label = new Box(20, 20, false);
		Box second = new Box(20, 20, true);
		s.add(first);
		s.add(label);
		s.add(second);
		HeadlessDevice.show(s);
		int fire = -5;
		int down = -2;
		// The device maps key -5 to game action 8 and -2 to 6, the codes the key checks below rely
		// on.
		assertEquals(8, d.getGameAction(fire));
		assertEquals(6, d.getGameAction(down));

		HeadlessDevice.key(fire);
		// With nothing focused by hand, first gets the key, and a fire press calls onActionChanged
		// before onKeyPressed.
		assertEquals("p-5r-5", first.keys.toString());

		// Down skips the unfocusable label. Focus moves before onKeyPressed is delivered, so
		// second logs r-2 and first logs nothing more.
		HeadlessDevice.key(down);
		assertSame(second, s.getFocused());
		HeadlessDevice.key(fire);
		assertEquals("p-5r-5", first.keys.toString());
		assertEquals("r-2p-5r-5", second.keys.toString());
	}

	@Test
	public void dialogOpensOverScreenAndDismissReturns() throws Exception {
		Device d = HeadlessDevice.start();
		Screen s = new Screen();
		HeadlessDevice.show(s);
		Container dialog = new Container();
		Box inside = new Box(10, 10, true);
		dialog.add(inside);
		// The bounds below show the four arguments acting as margins from the top, bottom, left
		// and right. With 10, 20, 5 and 5 the dialog gets x 5, y 10, width w - 10 and height h -
		// 30.
		dialog.open(10, 20, 5, 5, false);
		HeadlessDevice.idle();

		assertSame(dialog, d.getCurrent());
		// The covered screen is kept as getPrevious(), and the test expects it to be current again
		// after dismiss().
		assertSame(s, dialog.getPrevious());
		assertEquals("5,10 " + (d.getScreenWidth() - 10) + "x" + (d.getScreenHeight() - 30), bounds(dialog));
		HeadlessDevice.key(-5);
		assertEquals("p-5r-5", inside.keys.toString());

		dialog.dismiss();
		HeadlessDevice.idle();
		assertSame(s, d.getCurrent());
	}

	@Test
	public void comboBoxPopupOpensAtTheLeftEdgeOfTheBox() throws Exception {
		Device d = HeadlessDevice.start();
		Screen s = new Screen();
		s.setLayout(new BorderLayout());
		ComboBox box = new ComboBox(new Object[] { "a", "b" });
		// The West box is 50 wide, so the combo box starts at x 50 and its popup is expected there
		// too. A second fire closes the popup.
		s.add("West", new Box(50, 20, false));
		s.add("East", new Box(50, 20, false));
		s.add("Center", box);
		HeadlessDevice.show(s);
		s.setFocused(box);
		HeadlessDevice.key(-5);

		assertTrue(d.getCurrent() instanceof Container);
		assertEquals(50, d.getCurrent().getX());
		HeadlessDevice.key(-5);
		assertSame(s, d.getCurrent());
	}

	// The components of class c below p, depth first.
	private static java.util.Vector all(LayoutContainer p, Class c, java.util.Vector found) {
		// Searches depth first in child order. A matching container is added before any matches
		// inside it.
		for (int i = 0; i < p.getChildCount(); i++) {
			Component k = p.getChild(i);
			if (c.isInstance(k))
				found.addElement(k);
			if (k instanceof LayoutContainer)
				all((LayoutContainer) k, c, found);
		}
		return found;
	}

	@Test
	public void confirmDialogShowsItsWholeMessageAndButtonTexts() throws Exception {
		HeadlessDevice.show(new Screen());
		ConfirmDialog dialog = new ConfirmDialog("", null);
		// one line at the screen's width, two at the width it gets
		dialog.setMessage("Order 50004: remittance sent");
		dialog.setButton(1, "OK", null);
		dialog.setButton(3, "Cancel", null);
		dialog.layoutContent();
		HeadlessDevice.idle();

		TextArea message = (TextArea) all(dialog, TextArea.class, new java.util.Vector()).elementAt(0);
		// The message must wrap to several rows, and its area must be exactly as tall as those
		// rows. Each of the two buttons, set at indices 1 and 3, must be at least as wide as its
		// text.
		assertTrue(message.getRowCount() > 1);
		assertEquals(message.getRowCount() * message.getStyle().getFont().getHeight(), message.getHeight());
		java.util.Vector buttons = all(dialog, ColorButton.class, new java.util.Vector());
		assertEquals(2, buttons.size());
		for (int i = 0; i < 2; i++) {
			ColorButton b = (ColorButton) buttons.elementAt(i);
			assertTrue(b.getText(), b.getContentWidth() >= b.getStyle().getFont().stringWidth(b.getText()));
		}
		dialog.dismiss();
	}

	@Test
	public void textCutToTwoLinesAtABlankLineShowsTwoRows() throws Exception {
		Screen s = new Screen();
		s.setLayout(new BorderLayout());
		// The text's first two lines are "Hello" and the empty line after it. The blank line must
		// still count, giving getRowCount() 2.
		EllipsizedTextArea text = new EllipsizedTextArea("Hello\n\nmore text");
		text.setMaxLines(2);
		text.truncate(true);
		s.add("North", text);
		HeadlessDevice.show(s);

		assertEquals(2, text.getRowCount());
	}

	@Test
	public void aContainerOnABorderSideWidensWithItsContent() throws Exception {
		Screen s = new Screen();
		s.setLayout(new BorderLayout());
		LayoutContainer east = new LayoutContainer(new StackLayout(2));
		TextLabel price = new TextLabel("399.00");
		east.add(price);
		s.add("East", east);
		s.add("Center", new Box(20, 20, false));
		HeadlessDevice.show(s);
		// Lengthening the label after the first layout must widen the East container on the next
		// paint, so the label ends up at its new preferred width.
		price.setText("1299.00");
		HeadlessDevice.paint();

		assertEquals(price.getPreferredW(), price.getWidth());
	}

	@Test
	public void focusIsCyclicAndMovesWhenTheFocusedComponentIsGone() throws Exception {
		Screen s = new Screen();
		s.setLayout(new StackLayout(2));
		Box first = new Box(20, 20, true);
		Box second = new Box(20, 20, true);
		Box third = new Box(20, 20, true);
		s.add(first);
		s.add(second);
		s.add(third);
		HeadlessDevice.show(s);
		int up = -1;
		int down = -2;

		// Focus starts on first, so up wraps to third and down wraps back to first. After the
		// focused component is removed, the next key still moves on: up after removing first
		// reaches third, and down after removing third reaches second.
		HeadlessDevice.key(up);
		assertSame(third, s.getFocused());
		HeadlessDevice.key(down);
		assertSame(first, s.getFocused());
		s.remove(first);
		HeadlessDevice.key(up);
		assertSame(third, s.getFocused());
		s.remove(third);
		HeadlessDevice.key(down);
		assertSame(second, s.getFocused());
	}
}
