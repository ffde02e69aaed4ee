/*
 * Exercises the list pages behind two rows of My page against the stub shop server on the headless
 * device. Each test logs out, chooses a row, logs in on the log-in screen that appears, chooses
 * the row again and waits for the page of the expected class. Lists are compared as the
 * space-joined ware names of the page's Form, paging is driven by pressing the next and previous
 * texts, and stub data a test changes is put back in finally, because the stub and the device
 * start only once for the whole class.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static unnamed.HeadlessDevice.urls;
import static unnamed.HeadlessDevice.awaitUrl;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * My page's rows "我的收藏" and "商品评价" and the review form, on the headless device against the
 * stub shop server; each test starts logged out, so the row first opens the log-in screen.
 */
public class FavoritesReviewsTest {
    /**
     * Key codes for moving a list selection down and for pressing the focused component or closing
     * a dialog.
     */
    private static final int KEY_DOWN = -2;
    private static final int KEY_FIRE = -5;
    /**
     * The texts of the paging controls; find matches them against labels and text areas.
     */
    private static final String NEXT = "\u4e0b\u4e00\u9875";
    private static final String PREV = "\u4e0a\u4e00\u9875";

    /**
     * The stub starts before the app, and both stay up for every test in the class.
     */
    @BeforeClass
    public static void start() throws Exception {
        ShopStub.start();
        HeadlessDevice.startApp();
    }

    @AfterClass
    public static void stop() throws Exception {
        AppUtil.exit();
        ShopStub.stop();
    }

    // Waits until the device shows a screen of class c and returns it.
    private static Screen settle(Class c) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            HeadlessDevice.idle();
            Screen s = Device.getInstance().getCurrent();
            // A MainWindow counts only once it is also the navigator's current screen; any other
            // screen, such as a ConfirmDialog, counts as soon as the device shows it.
            if (c.isInstance(s) && (!(s instanceof MainWindow) || s == Navigator.getCurrentScreen()))
                return s;
            Thread.sleep(100);
        }
        // fail throws, so the return below is never reached.
        fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
        return null;
    }

    // The first component of class c below p, or null.
    private static Component first(LayoutContainer p, Class c, String text) {
        for (int i = 0; i < p.getChildCount(); i++) {
            Component k = p.getChild(i);
            // With text given, a TextArea is matched by its own text and any other match is cast
            // to TextLabel, so a non-null text only works when c is a label or text area class.
            if (c.isInstance(k) && (text == null || text.equals(k instanceof TextArea ? ((TextArea) k).getText() : ((TextLabel) k).getText())))
                return k;
            // Depth-first search: a match inside an earlier child's subtree wins over any later
            // sibling.
            Component r = k instanceof LayoutContainer ? first((LayoutContainer) k, c, text) : null;
            if (r != null)
                return r;
        }
        return null;
    }

    // The label, button or text area below s that shows text, or null.
    private static Component find(Screen s, String text) {
        Component c = first(s, TextLabel.class, text);
        return c != null ? c : first(s, TextArea.class, text);
    }

    // The ware names of the screen's list, or "" when it has none.
    private static String rows(Screen s) {
        // A screen with no Form, or an empty one, gives "", which the empty-list check in the last
        // test relies on.
        Form f = (Form) first(s, Form.class, null);
        StringBuffer b = new StringBuffer();
        for (int j = 0; f != null && j < f.getModel().size(); j++)
            b.append(((OrderWare) f.getModel().getAt(j)).getWname()).append(' ');
        return b.toString();
    }

    private static void awaitRows(Screen s, String expected) throws InterruptedException {
        // Polls up to about ten seconds, then asserts anyway so that a mismatch reports both
        // strings.
        for (int i = 0; i < 100 && !rows(s).equals(expected); i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        assertEquals(expected, rows(s));
    }

    private static void await(Screen s, String text) throws InterruptedException {
        for (int i = 0; i < 100 && find(s, text) == null; i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        assertNotNull(text, find(s, text));
    }

    // Waits until s is back on the device (a request's loading overlay gone), then fires c.
    private static void press(Screen s, Component c) throws InterruptedException {
        // While a request runs, a loading overlay is the current screen and a key would go to it;
        // after about ten seconds the key is sent regardless.
        for (int i = 0; i < 100 && Device.getInstance().getCurrent() != s; i++)
            Thread.sleep(100);
        s.setFocused(c);
        HeadlessDevice.key(KEY_FIRE);
    }

    // Enters text into a field through its text editor.
    private static void type(Screen s, TextInput2 field, String text) throws InterruptedException {
        HeadlessDevice.type(s, field, text);
    }

    private static void chooseRow(Screen my, int row) throws InterruptedException {
        Form menu = (Form) first(my, Form.class, null);
        // Rows are counted from 0: the callers' 2 and 3 pick the third and fourth rows, and firing
        // the focused Form runs the selected one.
        menu.setSelectedIndex(row);
        press(my, menu);
    }

    // Logged out, My page's row opens the log-in screen; after logging in there the row opens c.
    private static Screen open(int row, String user, String password, Class c) throws Exception {
        // Exit first so each test starts logged out whatever the previous test left; the row then
        // leads to the log-in screen instead of c.
        AppUtil.exit();
        Navigator.pushPage(new MyPageTask());
        chooseRow(settle(MyJdPage.class), row);
        Screen login = settle(LoginFormScreen.class);
        type(login, (TextInput2) first(login, TextInput2.class, null), user);
        type(login, (TextInput2) first(login, MaskedTextField.class, null), password);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // After the log-in the app returns to My page rather than to c, so the row is chosen a
        // second time.
        chooseRow(settle(MyJdPage.class), row);
        return settle(c);
    }

    // Back to My page, the row once more, then next: the next page lists expected.
    private static void reopenAndGoNext(int row, Class c, String expected) throws Exception {
        // Closes the current list page so choosing the row again fetches the list with the changed
        // stub data.
        Navigator.pop();
        chooseRow(settle(MyJdPage.class), row);
        Screen s = settle(c);
        await(s, NEXT);
        press(s, find(s, NEXT));
        awaitRows(s, expected);
    }

    @Test
    public void favouritesPageForwardAndBackAndAWareOpensInTheBrowser() throws Exception {
        Screen s = open(2, "alice", "alice123", FavoritesPage.class);
        String page1 = "\u76f4\u677f\u624b\u673a A1 \u6ed1\u76d6\u624b\u673a S2 \u6570\u7801\u76f8\u673a C10 \u5361\u7247\u76f8\u673a C5 \u957f\u7bc7\u5c0f\u8bf4 \u4e0a\u518c ";
        // The first page must show no previous control, while the next control appears; on the
        // next page the roles swap.
        awaitRows(s, page1);
        await(s, NEXT);
        assertNull(find(s, PREV));
        press(s, find(s, NEXT));
        awaitRows(s, "\u957f\u7bc7\u5c0f\u8bf4 \u4e0b\u518c Java \u7f16\u7a0b\u5165\u95e8 ");
        assertNull(find(s, NEXT));
        press(s, find(s, PREV));
        awaitRows(s, page1);
        assertNotNull(find(s, NEXT));
        // The URL log is emptied just before the press so awaitUrl returns only this ware's URL.
        urls.setLength(0);
        s.setFocused(first(s, Form.class, null));
        // Moves the list selection down twice before firing; the ware opened must carry
        // wareId=1003 in the URL the device is asked to open.
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_DOWN);
        HeadlessDevice.key(KEY_FIRE);
        String url = awaitUrl();
        assertTrue(url, url.contains("/ware?") && url.contains("wareId=1003"));
    }

    @Test
    public void aFullLastPageOfFavouritesHidesNextAndOneMoreFavouriteShowsIt() throws Exception {
        Screen s = open(2, "bob", "bob456", FavoritesPage.class);
        awaitRows(s, "\u957f\u7bc7\u5c0f\u8bf4 \u4e0b\u518c \u624b\u673a\u8f6f\u4ef6\u5f00\u53d1 \u6ed1\u76d6\u624b\u673a S2 \u5361\u7247\u76f8\u673a C5 \u76f4\u677f\u624b\u673a A1 ");
        // Two seconds pass so a next control that shows up late would be there before its absence
        // is asserted.
        Thread.sleep(2000);
        HeadlessDevice.idle();
        assertNull(find(s, NEXT));
        // The second account's favourites (index 1); one more id makes the list longer than a full
        // page, and remove(5) in finally takes out the element at index 5, the one appended here.
        JSONArray favourites = ShopStub.data().getJSONArray("users").getJSONObject(1).getJSONArray("favorites");
        favourites.put("1007");
        try {
            reopenAndGoNext(2, FavoritesPage.class, "Java \u7f16\u7a0b\u5165\u95e8 ");
        } finally {
            favourites.remove(5);
        }
    }

    @Test
    public void waresToReviewPageByPageAndANextPageOfOneIsReached() throws Exception {
        Screen s = open(3, "bob", "bob456", ProductCommentsPage.class);
        awaitRows(s, "\u76f4\u677f\u624b\u673a A1 \u6570\u7801\u76f8\u673a C10 \u5361\u7247\u76f8\u673a C5 \u957f\u7bc7\u5c0f\u8bf4 \u4e0a\u518c \u957f\u7bc7\u5c0f\u8bf4 \u4e0b\u518c ");
        await(s, NEXT);
        press(s, find(s, NEXT));
        awaitRows(s, "Java \u7f16\u7a0b\u5165\u95e8 \u624b\u673a\u8f6f\u4ef6\u5f00\u53d1 ");
        assertNull(find(s, NEXT));
        // one ware of the second page reviewed: the next page holds a single ware
        JSONObject data = ShopStub.data();
        // A review of a ware on the second page under this user's pin, so that ware leaves the
        // list and reopening then gives a next page of a single ware; finally removes the last
        // comment again.
        data.append("comments", new JSONObject().put("pin", "u10002").put("orderId", "50006").put("wareId", "1008").put("content", "ok"));
        try {
            reopenAndGoNext(3, ProductCommentsPage.class, "Java \u7f16\u7a0b\u5165\u95e8 ");
        } finally {
            data.getJSONArray("comments").remove(data.getJSONArray("comments").length() - 1);
        }
    }

    @Test
    public void anEmptyReviewIsRefusedAndASentOneIsStoredAndLeavesTheList() throws Exception {
        Screen s = open(3, "alice", "alice123", ProductCommentsPage.class);
        // The first account's list is awaited before its first row is pressed to open the review
        // form.
        awaitRows(s, "Java \u7f16\u7a0b\u5165\u95e8 ");
        press(s, first(s, Form.class, null));
        Screen form = settle(ReviewScreen.class);
        // The left soft key sends the form while its content field is still empty.
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // refused at once, without a request
        assertNotNull(find(Device.getInstance().getCurrent(), "\u8bc4\u4ef7\u5185\u5bb9\u4e0d\u80fd\u4e3a\u7a7a"));
        // Fire closes the refusal, and the same form instance must be current again.
        HeadlessDevice.key(KEY_FIRE);
        assertEquals(form, settle(ReviewScreen.class));
        type(form, (TextInput2) first(form, TextInput2.class, null), "clear and useful");
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // The confirmation is a ConfirmDialog, which settle accepts directly because it is not a
        // MainWindow.
        await(settle(ConfirmDialog.class), "\u8bc4\u4ef7\u6210\u529f,\u8c22\u8c22!");
        JSONArray comments = ShopStub.data().getJSONArray("comments");
        // The stub's comments start empty, and the other test removes the one it adds, so this
        // review must be the only record.
        assertEquals(1, comments.length());
        JSONObject c = comments.getJSONObject(0);
        assertEquals("u10001 50003 1007 clear and useful", c.getString("pin") + " " + c.getString("orderId") + " "
                + c.getString("wareId") + " " + c.getString("content"));
        // Fire closes the confirmation; the list page reloads without the reviewed ware and shows
        // its empty-list text with no rows.
        HeadlessDevice.key(KEY_FIRE);
        s = settle(ProductCommentsPage.class);
        await(s, "\u6682\u65e0\u6570\u636e");
        assertEquals("", rows(s));
    }
}
