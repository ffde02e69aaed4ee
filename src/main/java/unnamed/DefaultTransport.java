/*
 * Binds the toolkit to a full-screen lcdui canvas. The outer object forwards size, title, repaint
 * and game-action calls to one Native instance. Native turns every platform callback into a task
 * on Device's event queue, so screens get input only on the event thread.
 */
package unnamed;

/**
 * The lcdui binding: a full-screen javax.microedition.lcdui.Canvas whose paint, key and pointer
 * callbacks reach the current screen through Device's event thread.
 */
final class DefaultTransport extends Canvas {

	private final Native canvas = new Native();

	void attach(javax.microedition.midlet.MIDlet midlet) {
		javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(canvas);
	}

	int getScreenWidth() {
		return canvas.getWidth();
	}

	int getScreenHeight() {
		return canvas.getHeight();
	}

	void repaint() {
		canvas.repaint();
	}

	void setTitle(String title) {
		canvas.setTitle(title);
	}

	/**
	 * The platform throws IllegalArgumentException for a key code that is not valid; 0 then means
	 * no game action.
	 */
	int getGameAction(int keyCode) {
		try {
			return canvas.getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}

	boolean hasPointerEvents() {
		return canvas.hasPointerEvents();
	}

	/** The native canvas the platform calls. */
	static final class Native extends javax.microedition.lcdui.Canvas {

		Native() {
			setFullScreenMode(true);
		}

		/**
		 * Paints nothing before Device.init has made the instance.
		 */
		protected void paint(javax.microedition.lcdui.Graphics g) {
			if (Device.getInstance() != null)
				Device.getInstance().paint(g);
		}

		protected void keyPressed(int keyCode) {
			post(0, keyCode, 0);
		}

		/**
		 * A held key repeats as further presses (kind 0), so a screen cannot tell a repeat from a
		 * press.
		 */
		protected void keyRepeated(int keyCode) {
			post(0, keyCode, 0);
		}

		protected void keyReleased(int keyCode) {
			post(1, keyCode, 0);
		}

		protected void pointerPressed(int x, int y) {
			post(2, x, y);
		}

		protected void pointerDragged(int x, int y) {
			post(3, x, y);
		}

		protected void pointerReleased(int x, int y) {
			post(4, x, y);
		}

		/**
		 * Before init, or with no current screen, a size change is dropped.
		 */
		protected void sizeChanged(int w, int h) {
			Screen s = Device.getInstance() == null ? null : Device.getInstance().getCurrent();
			if (s != null)
				s.resume();
		}

		// Hands the event to the current screen on the event thread.
		private static void post(final int kind, final int a, final int b) {
			// The current screen is looked up when the task runs, not when it is posted, so the
			// event goes to the screen shown at that moment. If there is none, the event is
			// dropped.
			Device.getInstance().enqueue(new Runnable() {
				public void run() {
					Screen s = Device.getInstance().getCurrent();
					if (s == null)
						return;
					switch (kind) {
					case 0:
						s.onActionChanged(a);
						break;
					case 1:
						s.onKeyPressed(a);
						break;
					case 2:
						s.handleClick(a, b);
						break;
					case 3:
						s.handleDrag(a, b);
						break;
					default:
						s.handleRelease(a, b);
					}
				}
			});
		}
	}
}
