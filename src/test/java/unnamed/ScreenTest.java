package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class ScreenTest {

	/** A leaf of fixed preferred size that logs the keys it gets. */
	static final class Box extends Component {
		private final int w;
		private final int h;
		final StringBuffer keys = new StringBuffer();

		Box(int w, int h, boolean focusable) {
			this.w = w;
			this.h = h;
			setFocusable(focusable);
		}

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
		assertEquals(8, d.getGameAction(fire));
		assertEquals(6, d.getGameAction(down));

		HeadlessDevice.key(fire);
		assertEquals("p-5r-5", first.keys.toString());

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
		dialog.open(10, 20, 5, 5, false);
		HeadlessDevice.idle();

		assertSame(dialog, d.getCurrent());
		assertSame(s, dialog.getPrevious());
		assertEquals("5,10 " + (d.getScreenWidth() - 10) + "x" + (d.getScreenHeight() - 30), bounds(dialog));
		HeadlessDevice.key(-5);
		assertEquals("p-5r-5", inside.keys.toString());

		dialog.dismiss();
		HeadlessDevice.idle();
		assertSame(s, d.getCurrent());
	}
}
