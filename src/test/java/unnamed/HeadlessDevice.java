package unnamed;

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
}
