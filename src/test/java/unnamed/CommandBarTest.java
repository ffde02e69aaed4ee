/*
 * Builds a bare screen with a CommandBar in its South panel on the headless device and drives it
 * with key codes. Each test's listeners append their names to one StringBuffer, so the log's order
 * is the order in which commands ran.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/**
 * The soft keys of a screen run the commands of its command bar: left soft key slot 1, right soft
 * key slot 3; a menu slot opens its items as a list and runs the chosen one.
 */
public class CommandBarTest {
    /**
     * Key codes for moving the selection down and pressing the focused component, sent through the
     * emulator's display.
     */
    private static final int KEY_DOWN = -2;
    private static final int KEY_FIRE = -5;

    /**
     * Appends its own name when its command runs, so the log shows which slot fired.
     */
    private static final class Recorder implements ActionListener {
        private final StringBuffer log;
        private final String name;

        Recorder(StringBuffer log, String name) {
            this.log = log;
            this.name = name;
        }

        public void onEvent(Event event) {
            log.append(name);
        }
    }

    /**
     * A menu item that logs its own name, so the menu test can tell which row ran.
     */
    private static final class RecordingItem extends NamedItem {
        private final StringBuffer log;

        RecordingItem(StringBuffer log, String name) {
            super(name);
            this.log = log;
        }

        public void onEvent(Event event) {
            log.append(getName());
        }
    }

    // A screen with a command bar in its South panel, shown on the emulated device.
    private static CommandBar showBar() throws InterruptedException {
        // start launches the emulator only on its first call, so all tests share one device and
        // each shows a fresh screen on it.
        HeadlessDevice.start();
        Screen screen = new Screen();
        screen.setLayout(new BorderLayout());
        LayoutContainer south = new LayoutContainer();
        screen.add("South", south);
        CommandBar bar = new CommandBar(south);
        HeadlessDevice.show(screen);
        return bar;
    }

    @Test
    public void softKeysRunTheCommandsOfTheirSlots() throws InterruptedException {
        CommandBar bar = showBar();
        StringBuffer log = new StringBuffer();
        bar.setCommand(1, "Left", new Recorder(log, "1"));
        bar.setCommand(3, "Right", new Recorder(log, "3"));
        // Right is pressed before left, so the expected "31" shows that each key ran its own slot
        // rather than both slots running in a fixed order.
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        assertEquals("31", log.toString());
    }

    @Test
    public void aTapOnASoftButtonWithoutCommandDoesNothing() throws InterruptedException {
        showBar();
        SoftButtonBar softKeys = Device.getInstance().getCurrent().getSoftButtonBar();
        // Fires the first soft button directly while the bar has no command set; the test passes
        // as long as this raises no exception.
        softKeys.onEvent(new Event(softKeys.getButtons()[0]));
    }

    @Test
    public void menuSlotRunsTheChosenItem() throws InterruptedException {
        CommandBar bar = showBar();
        StringBuffer log = new StringBuffer();
        Vector items = new Vector();
        items.addElement(new RecordingItem(log, "a"));
        items.addElement(new RecordingItem(log, "b"));
        bar.setMenu(1, "Menu", items);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // One down before fire must run only "b", the second item, so the menu is expected to open
        // with "a" selected.
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        assertEquals("b", log.toString());
    }
}
