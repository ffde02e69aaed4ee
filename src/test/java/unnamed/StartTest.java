package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MIDletContext;
import org.microemu.MicroEmulator;

/**
 * The start, the menu, exit, back, help and about, through Navigator and the screens' soft keys
 * on the headless device, against the stub shop server.
 */
public class StartTest {
    private static final int KEY_DOWN = -2;
    private static final int KEY_RIGHT = -4;
    private static final int KEY_FIRE = -5;

    private static MicroEmulator emulator;
    private static MIDletContext context;

    @BeforeClass
    public static void start() throws Exception {
        ShopStub.start();
        HeadlessDevice.startApp();
        emulator = MIDletBridge.getMicroEmulator();
        context = MIDletBridge.getMIDletContext();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppUtil.exit();
        ShopStub.stop();
    }

    @After
    public void restoreHost() {
        MIDletBridge.setMicroEmulator(emulator);
    }

    /** Stands in for the emulator: records an exit and a URL to open, which it can't open. */
    private static StringBuffer recordHost() {
        final StringBuffer log = new StringBuffer();
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("notifyDestroyed")) {
                            log.append("destroyed");
                        } else if (m.getName().equals("platformRequest")) {
                            log.append(args[0]);
                            throw new IllegalStateException("no browser");
                        } else if (!m.getName().equals("destroyMIDletContext")) {
                            return m.invoke(emulator, args);
                        }
                        return null;
                    }
                }));
        return log;
    }

    // Waits until a screen of class c is Navigator's and the device's current one, with no
    // loading overlay over it.
    private static MainWindow settle(Class c) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            HeadlessDevice.idle();
            MainWindow w = Navigator.getCurrentScreen();
            if (c.isInstance(w) && Device.getInstance().getCurrent() == w) {
                Thread.sleep(700);
                if (Device.getInstance().getCurrent() == w)
                    return w;
            }
            Thread.sleep(100);
        }
        fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
        return null;
    }

    private static MainWindow push(TimedTask task, Class screen) throws InterruptedException {
        Navigator.pushPage(task);
        return settle(screen);
    }

    // The exit prompt is up; its right button (取消) closes it over the given screen.
    private static void cancelExit(MainWindow screen) {
        assertTrue(Device.getInstance().getCurrent() instanceof ConfirmDialog);
        HeadlessDevice.key(KEY_RIGHT);
        HeadlessDevice.key(KEY_FIRE);
        assertEquals(screen, Device.getInstance().getCurrent());
    }

    @Test
    public void theSplashStaysUntilTheVersionCheckAnswersThenHomeShows() throws Exception {
        synchronized (ShopStub.server()) {
            Navigator.pushPage(new StartupPage());
            Thread.sleep(1000);
            assertTrue(Navigator.getCurrentScreen() instanceof LoginScreen);
        }
        settle(HomeActivity.class);
    }

    @Test
    public void theMenuOfALoggedOutUserHoldsLoginAndRegister() throws Exception {
        AppUtil.exit();
        push(new InfoTask(), InfoScreen.class);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        Container menu = (Container) Device.getInstance().getCurrent();
        IndexedCollection items = ((Form) menu.getChild(0)).getModel();
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < items.size(); i++)
            names.append(items.getAt(i)).append(' ');
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        assertEquals("\u767b\u5f55 \u6ce8\u518c \u610f\u89c1\u53cd\u9988 \u5e2e\u52a9 \u5173\u4e8e \u9000\u51fa ", names.toString());
    }

    @Test
    public void theExitPromptsOkEndsTheMidlet() throws Exception {
        push(new HomeConfig(), HomeActivity.class);
        StringBuffer host = recordHost();
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        assertTrue(Device.getInstance().getCurrent() instanceof ConfirmDialog);
        // OK is pressed on the event thread itself, which then gives back the device's MIDlet
        // context that the exit (MIDletBridge.notifyDestroyed) took away, before anything uses it.
        Device.getInstance().invokeLater(new Runnable() {
            public void run() {
                Screen dialog = Device.getInstance().getCurrent();
                dialog.onActionChanged(KEY_FIRE);
                dialog.onKeyPressed(KEY_FIRE);
                MIDletBridge.registerMIDletContext(context);
            }
        });
        assertEquals("destroyed", host.toString());
    }

    @Test
    public void popRebuildsTheScreenBelowAndAtTheBottomAsksToExit() throws Exception {
        MainWindow home = push(new HomeConfig(), HomeActivity.class);
        push(new InfoTask(), InfoScreen.class);
        Navigator.pop();
        assertNotSame(home, home = settle(HomeActivity.class));
        Navigator.pop();
        cancelExit(home);
    }

    @Test
    public void aRootScreenEmptiesTheStack() throws Exception {
        push(new InfoTask(), InfoScreen.class);
        push(new InfoTask(), InfoScreen.class);
        MainWindow home = push(new HomeConfig(), HomeActivity.class);
        Navigator.pop();
        cancelExit(home);
    }

    @Test
    public void helpAsksTheHostToOpenItsUrlAndWithoutABrowserSaysSo() throws Exception {
        MainWindow about = push(new InfoTask(), InfoScreen.class);
        StringBuffer host = recordHost();
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        for (int i = 0; i < 3; i++)
            HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        for (int i = 0; i < 50 && !(Device.getInstance().getCurrent() instanceof ConfirmDialog); i++)
            Thread.sleep(100);
        assertTrue(Device.getInstance().getCurrent() instanceof ConfirmDialog);
        assertEquals("http://mobile.shop.example/help/j2me/index.html", host.toString());
        HeadlessDevice.key(KEY_FIRE);
        assertEquals(about, Device.getInstance().getCurrent());
    }

    @Test
    public void aboutOpensFromTheMenuAndGoesBack() throws Exception {
        push(new HomeConfig(), HomeActivity.class);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        for (int i = 0; i < 4; i++)
            HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        settle(InfoScreen.class);
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        settle(HomeActivity.class);
    }
}
