package unnamed;

import java.util.Vector;

/**
 * The display singleton: the event thread that runs every toolkit task, the current screen, the
 * drawing backend (a DefaultTransport bound to an lcdui Canvas) and the device's key facts.
 */
public final class Device implements Runnable {

	/** Threads waiting for a dialog to close wait on this. */
	static final Object lock = new Object();
	private static Device instance;

	private final Canvas impl;
	private final Fonts fonts = new Fonts();
	private final Vector queue = new Vector();
	private Thread thread;
	private Graphics2 graphics;
	private Screen current;
	private javax.microedition.midlet.MIDlet midlet;

	private Device() {
		impl = TransportFactory.create();
	}

	/** Binds the toolkit to the MIDlet's display and starts the event thread; later calls do nothing. */
	public static synchronized void init(javax.microedition.midlet.MIDlet midlet) {
		if (instance != null)
			return;
		instance = new Device();
		instance.graphics = new Graphics2(null);
		instance.midlet = midlet;
		instance.impl.attach(midlet);
		instance.thread = new Thread(instance, "EDT");
		instance.thread.start();
	}

	public static Device getInstance() {
		return instance;
	}

	public static Device current() {
		return instance;
	}

	public Canvas getCanvas() {
		return impl;
	}

	Fonts getFontManager() {
		return fonts;
	}

	// ---- event thread

	public boolean isDispatchThread() {
		return Thread.currentThread() == thread;
	}

	/** Queues r for the event thread and returns at once. */
	public void enqueue(Runnable r) {
		synchronized (queue) {
			queue.addElement(r);
			queue.notify();
		}
	}

	/** Runs r on the event thread and returns when it has run. */
	public void invokeLater(final Runnable r) {
		if (isDispatchThread()) {
			r.run();
			return;
		}
		final boolean[] done = new boolean[1];
		enqueue(new Runnable() {
			public void run() {
				try {
					r.run();
				} finally {
					synchronized (done) {
						done[0] = true;
						done.notify();
					}
				}
			}
		});
		synchronized (done) {
			while (!done[0]) {
				try {
					done.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	public void run() {
		while (true)
			step();
	}

	// Runs one queued task, or after 50 ms without one ticks the current screen's animations.
	private void step() {
		Runnable r = null;
		synchronized (queue) {
			if (queue.isEmpty()) {
				try {
					queue.wait(50);
				} catch (InterruptedException e) {
				}
			}
			if (!queue.isEmpty()) {
				r = (Runnable) queue.elementAt(0);
				queue.removeElementAt(0);
			}
		}
		try {
			if (r != null)
				r.run();
			else if (current != null && current.tickPaintables())
				repaint();
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/** Keeps handling events while the dialog current at the call is shown (a nested loop). */
	public void runLoop() {
		Screen s = current;
		if (s instanceof Container)
			waitWhileShowing((Container) s);
	}

	/** Returns when the dialog has closed; on the event thread events go on meanwhile. */
	void waitWhileShowing(Container dialog) {
		if (isDispatchThread()) {
			while (dialog.isShowing())
				step();
			return;
		}
		synchronized (lock) {
			while (dialog.isShowing()) {
				try {
					lock.wait();
				} catch (InterruptedException e) {
					return;
				}
			}
		}
	}

	void wakeWaiting() {
		synchronized (lock) {
			lock.notifyAll();
		}
	}

	// ---- screens

	public Screen getCurrent() {
		return current;
	}

	/**
	 * Makes s the current screen on the event thread. A screen fills the display, a dialog keeps
	 * its bounds; with notify true a screen also becomes the registry's current handler.
	 */
	public void showScreen(final Screen s, final boolean notify) {
		invokeLater(new Runnable() {
			public void run() {
				current = s;
				if (!(s instanceof Container)) {
					s.setX(0);
					s.setY(0);
					s.setWidth(getScreenWidth());
					s.setHeight(getScreenHeight());
					if (notify)
						HandlerRegistry.setHandler(s);
				}
				s.layoutNow();
				s.focusFirst();
				impl.setTitle(s.getTitle());
				repaint();
			}
		});
	}

	public void repaint() {
		impl.repaint();
	}

	/** Shows a native lcdui screen (e.g. a TextBox) instead of the toolkit. */
	public void showNative(javax.microedition.lcdui.Displayable d) {
		javax.microedition.lcdui.Display.getDisplay(midlet).setCurrent(d);
	}

	/** Shows the toolkit's canvas again after showNative. */
	public void restoreCanvas() {
		impl.attach(midlet);
		repaint();
	}

	/** Paints the current screen, and the screens under a dialog, on an lcdui Graphics. */
	void paint(final Object nativeGraphics) {
		invokeLater(new Runnable() {
			public void run() {
				graphics.setTarget(nativeGraphics);
				paintScreen(current);
			}
		});
	}

	private void paintScreen(Screen s) {
		if (s == null)
			return;
		if (s instanceof Container)
			paintScreen(((Container) s).getPrevious());
		s.paintComponent(graphics, true);
	}

	// ---- device facts

	public int getScreenWidth() {
		return impl.getScreenWidth();
	}

	public int getScreenHeight() {
		return impl.getScreenHeight();
	}

	public int getWidth() {
		return getScreenWidth();
	}

	public int getHeight() {
		return getScreenHeight();
	}

	public boolean isTouchEnabled() {
		return impl.hasPointerEvents();
	}

	/** lcdui game action of a key code (UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8), 0 if none. */
	public int getGameAction(int keyCode) {
		return impl.getGameAction(keyCode);
	}

	/** This device draws text as given: no shaping, no character transforms. */
	public boolean needsShaping() {
		return false;
	}

	public boolean needsTransform(char c) {
		return false;
	}

	public String transform(String s) {
		return s;
	}

	/** Font metrics of lcdui fonts; a null font is the default font. */
	static final class Fonts {
		Object createFont(int face, int style, int size) {
			return javax.microedition.lcdui.Font.getFont(face, style, size);
		}

		private static javax.microedition.lcdui.Font font(Object f) {
			return f == null ? javax.microedition.lcdui.Font.getDefaultFont() : (javax.microedition.lcdui.Font) f;
		}

		int charsWidth(Object f, char[] chars, int offset, int length) {
			return font(f).charsWidth(chars, offset, length);
		}

		int stringWidth(Object f, String s) {
			return font(f).stringWidth(s);
		}

		int charWidth(Object f, char c) {
			return font(f).charWidth(c);
		}

		int getHeight(Object f) {
			return font(f).getHeight();
		}

		int getAscent(Object f) {
			return font(f).getBaselinePosition();
		}

		int getDescent(Object f) {
			return font(f).getHeight() - font(f).getBaselinePosition();
		}

		int getLeading(Object f) {
			return 0;
		}
	}
}
