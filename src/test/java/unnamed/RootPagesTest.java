/*
 * Drives the search page, the category browser and the root tabs by key presses on the headless
 * device. List rows and labels are read by walking the component tree, and URLs are read as the
 * app hands them to the device. The stub and the app start once for the class, so the tests share
 * one app and move between pages by pushing them. Most waits accept a screen only once shown()
 * finds it still current on a second look.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static unnamed.HeadlessDevice.urls;
import static unnamed.HeadlessDevice.awaitUrl;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The search page, the category browser and the root tabs, on the headless device against the
 * stub shop server; a URL handed to the device is read from the emulator's message.
 */
public class RootPagesTest {
    /**
     * Key codes as this device reports them. ScreenTest maps -2 to game action 6 and -5 to game
     * action 8.
     */
    private static final int KEY_DOWN = -2;
    private static final int KEY_RIGHT = -4;
    private static final int KEY_FIRE = -5;

    @BeforeClass
    public static void start() throws Exception {
        ShopStub.start();
        HeadlessDevice.startApp();
    }

    @AfterClass
    public static void stop() throws Exception {
        ShopStub.stop();
    }

    private static MainWindow push(TimedTask task, Class c) throws InterruptedException {
        Navigator.pushPage(task);
        return settle(c);
    }

    // True when s is the device's current screen and still is, with no loading overlay, 0.7 s later.
    private static boolean shown(Screen s) throws InterruptedException {
        for (int i = 0; i < 2; i++) {
            // The first pass sleeps 100 ms and the second 700 ms, and the screen must be current
            // after each.
            Thread.sleep(i * 600 + 100);
            HeadlessDevice.idle();
            if (Device.getInstance().getCurrent() != s)
                return false;
        }
        return true;
    }

    // Waits until a screen of class c is Navigator's and the device's current one.
    private static MainWindow settle(Class c) throws InterruptedException {
        // Makes up to 100 tries of 100 ms each, longer when shown() runs, then fails naming the
        // screen that is current instead.
        for (int i = 0; i < 100; i++) {
            HeadlessDevice.idle();
            MainWindow w = Navigator.getCurrentScreen();
            if (c.isInstance(w) && shown(w))
                return w;
            Thread.sleep(100);
        }
        fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
        return null;
    }

    // The texts of the rows of the first list below c, or "" when there is none.
    private static String rows(LayoutContainer c) {
        for (int i = 0; i < c.getChildCount(); i++) {
            Component k = c.getChild(i);
            if (k instanceof Form) {
                StringBuffer b = new StringBuffer();
                for (int j = 0; j < ((Form) k).getModel().size(); j++) {
                    Object o = ((Form) k).getModel().getAt(j);
                    // Rows are TipEntry items on the search page; any other row is cast to
                    // CategoryEntry.
                    b.append(o instanceof TipEntry ? ((TipEntry) o).getText() : ((CategoryEntry) o).getText()).append(' ');
                }
                // A Form's text is returned even when it is empty. An empty result from a nested
                // container, however, lets the search move on to that container's later siblings.
                return b.toString();
            }
            String r = k instanceof LayoutContainer ? rows((LayoutContainer) k) : "";
            if (r.length() > 0)
                return r;
        }
        return "";
    }

    private static void awaitRows(Screen s, String expected) throws InterruptedException {
        // Accepts only once the rows match and the screen also holds steady through shown().
        for (int i = 0; i < 100 && !(rows(s).equals(expected) && shown(s)); i++)
            Thread.sleep(100);
        assertEquals(expected, rows(s));
    }

    // The label or button below c that shows text, or null; the last child is searched first, so
    // on a screen the North tabs come before the Center's buttons.
    private static TextLabel find(LayoutContainer c, String text) {
        // Searching from the last child means that, of two components with the same text, the
        // later one is found.
        for (int i = c.getChildCount() - 1; i >= 0; i--) {
            Component k = c.getChild(i);
            if (k instanceof TextLabel && text.equals(((TextLabel) k).getText()))
                return (TextLabel) k;
            TextLabel r = k instanceof LayoutContainer ? find((LayoutContainer) k, text) : null;
            if (r != null)
                return r;
        }
        return null;
    }

    // Enters text into the search box through its text editor.
    private static void type(AboutScreen s, String text) throws InterruptedException {
        HeadlessDevice.type(s, AboutScreen.getSearchInput(s), text);
    }

    @Test
    public void typingListsTheWaresThatContainTheTextAndASuggestionOrTheButtonSearches() throws Exception {
        AboutScreen s = (AboutScreen) push(new SearchTask(), AboutScreen.class);
        type(s, "c");
        awaitRows(s, "\u6570\u7801\u76f8\u673a C10 \u5361\u7247\u76f8\u673a C5 ");
        urls.setLength(0);
        // Three steps down and fire choose a row. The device must then get a search URL whose
        // keyword is the chosen text, URL-encoded with '+' for the space.
        for (int i = 0; i < 3; i++)
            HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        String url = awaitUrl();
        assertTrue(url, url.contains("/search?") && url.contains("keyword=%E5%8D%A1%E7%89%87%E7%9B%B8%E6%9C%BA+C5"));
        // After the search, the list is expected to hold only the chosen text.
        awaitRows(s, "\u5361\u7247\u76f8\u673a C5 ");
        // Clearing the box empties the list, so moving down and firing must hand the device no URL
        // text.
        type(s, "");
        awaitRows(s, "");
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        assertEquals("", awaitUrl());
    }

    @Test
    public void aCategoryOpensItsChildrenAndALeafItsWareList() throws Exception {
        MainWindow s = push(new CategoryTask(), CategoryScreen.class);
        awaitRows(s, "\u6570\u7801 \u56fe\u4e66 ");
        assertNotNull(find(s, "\u9000\u51fa"));
        // Fire opens the focused top-level category. Its children replace the rows, and a
        // different label appears on the screen.
        HeadlessDevice.key(KEY_FIRE);
        awaitRows(s, "\u624b\u673a \u76f8\u673a ");
        assertNotNull(find(s, "\u4e0a\u4e00\u7ea7"));
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        awaitRows(s, "\u5355\u53cd\u76f8\u673a \u5361\u7247\u76f8\u673a ");
        urls.setLength(0);
        HeadlessDevice.key(KEY_FIRE);
        String url = awaitUrl();
        // Turning '?' into '&' and adding '&' at the end lets each parameter be matched as
        // "&name=value&" wherever it sits. For example, "/warelist?c1=1&c2=12" becomes
        // "/warelist&c1=1&c2=12&".
        url = url.replace('?', '&') + "&";
        assertTrue(url, url.contains("/warelist&") && url.contains("&c1=1&") && url.contains("&c2=12&")
                && url.contains("&categoryId=121&"));
    }

    @Test
    public void upALevelReturnsTheParentsListAndAtTheTopTheKeyReadsExit() throws Exception {
        MainWindow s = push(new CategoryTask(), CategoryScreen.class);
        awaitRows(s, "\u6570\u7801 \u56fe\u4e66 ");
        HeadlessDevice.key(KEY_FIRE);
        awaitRows(s, "\u624b\u673a \u76f8\u673a ");
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        awaitRows(s, "\u5355\u53cd\u76f8\u673a \u5361\u7247\u76f8\u673a ");
        // Each right soft key press goes up one level and restores the parent's rows, until the
        // top list and its first label are back.
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        awaitRows(s, "\u624b\u673a \u76f8\u673a ");
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        awaitRows(s, "\u6570\u7801 \u56fe\u4e66 ");
        assertNotNull(find(s, "\u9000\u51fa"));
    }

    @Test
    public void theTabsOpenTheFourRootPagesAndBackOnARootAsksToExit() throws Exception {
        MainWindow s = push(new HomeConfig(), HomeActivity.class);
        // tabs[i] and pages[i] pair a tab's text with the page class it must open. Each tab is
        // looked up on the page opened by the previous step.
        String[] tabs = {"\u6211\u7684", "\u5206\u7c7b", "\u9996\u9875", "\u641c\u7d22"};
        Class[] pages = {MyJdPage.class, CategoryScreen.class, HomeActivity.class, AboutScreen.class};
        for (int i = 0; i < tabs.length; i++) {
            s.setFocused(find(s, tabs[i]));
            HeadlessDevice.key(KEY_FIRE);
            s = settle(pages[i]);
        }
        // Popping from a root page is expected to ask for confirmation. Moving right and firing
        // answers it, and the page must stay current.
        Navigator.pop();
        assertTrue(Device.getInstance().getCurrent() instanceof ConfirmDialog);
        HeadlessDevice.key(KEY_RIGHT);
        HeadlessDevice.key(KEY_FIRE);
        assertEquals(s, Device.getInstance().getCurrent());
    }
}
