package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

/**
 * Starts one headless MicroEmulator device per JVM (default device, RMS in memory, MIDlet on the
 * system class loader) running a MIDlet that binds the toolkit (Device with the real
 * DefaultTransport), and feeds it key and pointer events through the emulator's display.
 */
public final class HeadlessDevice {

	/** The MIDlet the emulator starts: it only binds the toolkit to its display. */
	public static final class App extends javax.microedition.midlet.MIDlet {
		protected void startApp() {
			Device.init(this);
		}

		protected void pauseApp() {
		}

		protected void destroyApp(boolean unconditional) {
		}
	}

	private static javax.microedition.midlet.MIDlet midlet;

	/** Starts the emulator on the first call and returns the bound Device. */
	public static synchronized Device start() throws InterruptedException {
		if (Device.getInstance() == null) {
			System.setProperty("java.awt.headless", "true");
			org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", App.class.getName() });
			for (int i = 0; i < 200 && Device.getInstance() == null; i++)
				Thread.sleep(50);
			if (Device.getInstance() == null)
				throw new IllegalStateException("the emulated MIDlet did not start");
			midlet = org.microemu.MIDletBridge.getCurrentMIDlet();
		}
		return Device.getInstance();
	}

	private static org.microemu.DisplayAccess display() {
		return org.microemu.MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	/** Shows s and waits until the event thread has laid it out. */
	public static void show(Screen s) throws InterruptedException {
		start();
		s.show();
		idle();
	}

	/** Waits until the emulator's event queue and then the toolkit's event thread are empty. */
	public static void idle() {
		final boolean[] done = new boolean[1];
		javax.microedition.lcdui.Display.getDisplay(midlet).callSerially(new Runnable() {
			public void run() {
				synchronized (done) {
					done[0] = true;
					done.notify();
				}
			}
		});
		synchronized (done) {
			while (!done[0]) {
				try {
					done.wait(5000);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		Device.getInstance().invokeLater(new Runnable() {
			public void run() {
			}
		});
	}

	/** Presses and releases a key on the emulated device, then waits for the event thread. */
	public static void key(int keyCode) {
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
		idle();
	}

	/**
	 * Types text into a field of s through its native editor: once s is the current screen, the
	 * field gets the focus and the fire key, the editor's text is set and confirmed with OK, and
	 * the call returns when the toolkit's canvas is shown again and the event thread is idle.
	 */
	public static void type(Screen s, TextInput2 field, String text) {
		javax.microedition.lcdui.Display d = javax.microedition.lcdui.Display.getDisplay(midlet);
		for (int i = 0; i < 100 && Device.getInstance().getCurrent() != s; i++)
			nap();
		s.setFocused(field);
		key(-5);
		for (int i = 0; i < 100 && !(d.getCurrent() instanceof javax.microedition.lcdui.TextBox && d.getCurrent().isShown()); i++)
			nap();
		javax.microedition.lcdui.TextBox box = (javax.microedition.lcdui.TextBox) d.getCurrent();
		box.setString(text);
		field.commandAction(new javax.microedition.lcdui.Command("OK", javax.microedition.lcdui.Command.OK, 1), box);
		for (int i = 0; i < 100 && !(d.getCurrent() != box && d.getCurrent().isShown()); i++)
			nap();
		idle();
	}

	private static void nap() {
		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** Paints the emulated display into a new image of the screen's size. */
	public static javax.microedition.lcdui.Image paint() {
		Device d = Device.getInstance();
		javax.microedition.lcdui.Image img = javax.microedition.lcdui.Image.createImage(d.getScreenWidth(), d.getScreenHeight());
		display().paint(img.getGraphics());
		return img;
	}

	/** What the emulator showed to the user since startApp (the URLs of platformRequest among them). */
	static final StringBuffer urls = new StringBuffer();
	private static boolean appStarted;

	/**
	 * Starts the device, makes the start class's instance (which Navigator and BrowserOpener read)
	 * on its own thread, so this thread's emulator context stays the device's, and empties urls.
	 */
	public static synchronized void startApp() throws Exception {
		start();
		if (!appStarted) {
			appStarted = true;
			org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
				public void showMessage(int level, String title, String text, Throwable t) {
					synchronized (urls) {
						urls.append(text);
					}
				}
			});
		}
		if (com.jingdong.app.mall.midlet.JDMidlet.instance == null) {
			Thread t = new Thread() {
				public void run() {
					new com.jingdong.app.mall.midlet.JDMidlet();
				}
			};
			t.start();
			t.join();
		}
		urls.setLength(0);
	}

	// The URL the device was asked to open within five seconds, or "".
	static String awaitUrl() throws InterruptedException {
		for (int i = 0; i < 50 && urls.length() == 0; i++)
			Thread.sleep(100);
		synchronized (urls) {
			String u = urls.toString();
			urls.setLength(0);
			return u;
		}
	}

	// Waits until the device shows the navigator's screen of class c and returns it.
	static Screen settle(Class c) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			idle();
			Screen s = Device.getInstance().getCurrent();
			if (c.isInstance(s) && s == Navigator.getCurrentScreen())
				return s;
			Thread.sleep(100);
		}
		fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
		return null;
	}

	// The first component of class c below p (with the given text, unless null), or null.
	static Component first(LayoutContainer p, Class c, String text) {
		for (int i = 0; i < p.getChildCount(); i++) {
			Component k = p.getChild(i);
			if (c.isInstance(k) && (text == null || text.equals(((TextLabel) k).getText())))
				return k;
			Component r = k instanceof LayoutContainer ? first((LayoutContainer) k, c, text) : null;
			if (r != null)
				return r;
		}
		return null;
	}

	static Component await(Screen s, Class c, String text) throws InterruptedException {
		for (int i = 0; i < 100 && first(s, c, text) == null; i++)
			Thread.sleep(100);
		idle();
		assertNotNull(text, first(s, c, text));
		return first(s, c, text);
	}

	// Every label's and text area's text below p, each followed by "|".
	static String text(LayoutContainer p) {
		StringBuffer b = new StringBuffer();
		for (int i = 0; i < p.getChildCount(); i++) {
			Component k = p.getChild(i);
			if (k instanceof TextLabel)
				b.append(((TextLabel) k).getText()).append('|');
			else if (k instanceof TextArea)
				b.append(((TextArea) k).getText()).append('|');
			else if (k instanceof LayoutContainer)
				b.append(text((LayoutContainer) k));
		}
		return b.toString();
	}

	// Every component of class c below p, in the order they were added.
	static void collect(LayoutContainer p, Class c, java.util.Vector into) {
		for (int i = 0; i < p.getChildCount(); i++) {
			Component k = p.getChild(i);
			if (c.isInstance(k))
				into.addElement(k);
			else if (k instanceof LayoutContainer)
				collect((LayoutContainer) k, c, into);
		}
	}

	static void press(Screen s, Component c) {
		s.setFocused(c);
		key(-5);
	}
}
