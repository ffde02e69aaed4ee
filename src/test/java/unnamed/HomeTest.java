/*
 * Drives the home screen, the flash-sale list, home search and the news screens on a headless
 * device against a stub shop server, and asserts on what the lists and labels show and on the URLs
 * the device is asked to open. Shared helpers walk the component tree below a screen. all collects
 * components by class, rows flattens every Form's model into one string, and labels and label find
 * visible TextLabels by their text. Each step first waits with settle until the target screen is
 * both Navigator's and the Device's current one, and only then presses or selects. The stub server
 * and the app start once for the whole class, so tests share the stub's data, and a test that
 * changes that data restores it in a finally block. The urls buffer is emptied before any action
 * whose URL awaitUrl is expected to return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static unnamed.HeadlessDevice.urls;
import static unnamed.HeadlessDevice.awaitUrl;

import java.util.Vector;
import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Home, the flash-sale list, search from home, the news detail and the news list, on the headless
 * device against the stub shop server; a URL handed to the device is read from the emulator's message.
 */
public class HomeTest {
    /**
     * Key code that HeadlessDevice.key sends to fire whichever component holds focus.
     */
    private static final int KEY_FIRE = -5;
    /**
     * Label of the toggle for the first home section; pressing it removes or restores the
     * HOME_CRAZY rows.
     */
    private static final String CRAZY = "\u75af\u72c2\u62a2\u8d2d";
    private static final String NEWS = "\u5546\u57ce\u5feb\u62a5";
    /**
     * Appears once per home section, so label finds the first section's and lastElement of labels
     * finds the news section's.
     */
    private static final String MORE = "\u66f4\u591a";
    private static final String NEXT = "\u4e0b\u4e00\u9875";
    private static final String PREV = "\u4e0a\u4e00\u9875";
    /**
     * Expected rows in the form rows() builds them, each row followed by one space.
     */
    private static final String HOME_CRAZY = "\u6ed1\u76d6\u624b\u673a S2 \u6570\u7801\u76f8\u673a C10 ";
    private static final String HOME_NEWS = "\u65b0\u54c1\u624b\u673a\u5230\u8d27 \u56fe\u4e66\u6ee1\u767e\u51cf\u4e8c\u5341 ";
    /**
     * Starts with the same two rows as HOME_NEWS, so the home news section shows the first two of
     * page one's five rows.
     */
    private static final String PAGE_1 = "\u65b0\u54c1\u624b\u673a\u5230\u8d27 \u56fe\u4e66\u6ee1\u767e\u51cf\u4e8c\u5341 "
            + "\u76f8\u673a\u8282\u5f00\u5e55 \u914d\u9001\u8303\u56f4\u6269\u5927 \u79ef\u5206\u5151\u6362\u4e0a\u7ebf ";
    private static final String PAGE_2 = "\u5ba2\u670d\u65f6\u95f4\u8c03\u6574 \u90ae\u5c40\u6c47\u6b3e\u8bf4\u660e ";

    @BeforeClass
    public static void start() throws Exception {
        // The stub starts before the app so the app's first requests have a server to reach.
        ShopStub.start();
        HeadlessDevice.startApp();
    }

    @AfterClass
    public static void stop() throws Exception {
        // Only the stub is stopped; the app started in start keeps running.
        ShopStub.stop();
    }

    // Waits until a screen of class c is Navigator's and the device's current one.
    private static MainWindow settle(Class c) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds, calling HeadlessDevice.idle before
        // each check; both sources must agree because Navigator can already hold a new screen that
        // the device is not showing yet.
        for (int i = 0; i < 100; i++) {
            HeadlessDevice.idle();
            MainWindow w = Navigator.getCurrentScreen();
            if (c.isInstance(w) && Device.getInstance().getCurrent() == w)
                return w;
            Thread.sleep(100);
        }
        // fail throws, so the return below is never reached and only satisfies the method's return
        // type.
        fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
        return null;
    }

    private static HomeActivity home() throws InterruptedException {
        // A fresh page is pushed each time, so every test starts from a new home whatever screen
        // the previous test left.
        Navigator.pushPage(new HomeConfig());
        HomeActivity s = (HomeActivity) settle(HomeActivity.class);
        // Waits until both sections have loaded: two lists, each closed by "| ".
        awaitRows(s, HOME_CRAZY + "| " + HOME_NEWS + "| ");
        return s;
    }

    // The components of class k below c, in tree order.
    private static Vector all(LayoutContainer c, Class k) {
        // Depth-first: a matching container is added before its own descendants.
        Vector r = new Vector();
        for (int i = 0; i < c.getChildCount(); i++) {
            Component x = c.getChild(i);
            if (k.isInstance(x))
                r.addElement(x);
            // Recursion happens for every LayoutContainer, whether or not it matches k.
            if (x instanceof LayoutContainer) {
                Vector below = all((LayoutContainer) x, k);
                for (int j = 0; j < below.size(); j++)
                    r.addElement(below.elementAt(j));
            }
        }
        return r;
    }

    // The rows of every list below c, each list ended by "| ".
    private static String rows(LayoutContainer c) {
        // Example: a Form with rows A and B followed by a Form with row C gives "A B | C | "; a
        // Form with a null model adds only "| ", and "" means no Form at all, as when both home
        // sections are closed.
        StringBuffer b = new StringBuffer();
        Vector forms = all(c, Form.class);
        for (int i = 0; i < forms.size(); i++) {
            IndexedCollection m = ((Form) forms.elementAt(i)).getModel();
            for (int j = 0; m != null && j < m.size(); j++)
                b.append(m.getAt(j)).append(' ');
            b.append("| ");
        }
        return b.toString();
    }

    private static void awaitRows(Screen s, String expected) throws InterruptedException {
        // Polls for about ten seconds; the final idle and assert then report the actual rows if
        // they never matched.
        for (int i = 0; i < 100 && !rows(s).equals(expected); i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        assertEquals(expected, rows(s));
    }

    // The visible labels and buttons below c that show text, in tree order.
    private static Vector labels(LayoutContainer c, String text) {
        Vector r = new Vector();
        Vector all = all(c, TextLabel.class);
        for (int i = 0; i < all.size(); i++) {
            TextLabel l = (TextLabel) all.elementAt(i);
            // Hidden labels are skipped, so label returns null for a hidden button, which the
            // paging tests rely on.
            if (text.equals(l.getText()) && l.isVisible())
                r.addElement(l);
        }
        return r;
    }

    private static TextLabel label(LayoutContainer c, String text) {
        Vector r = labels(c, text);
        // First match in tree order, or null when nothing matches.
        return r.isEmpty() ? null : (TextLabel) r.firstElement();
    }

    // Focuses c and fires it, once s is shown again (a loading overlay takes the keys until then).
    private static void press(Screen s, Component c) throws InterruptedException {
        // A missing target fails here instead of pressing whatever already holds focus.
        assertNotNull(c);
        // Waits up to five seconds, then focuses and fires even if s is still not shown.
        for (int i = 0; i < 50 && Device.getInstance().getCurrent() != s; i++)
            Thread.sleep(100);
        s.setFocused(c);
        HeadlessDevice.key(KEY_FIRE);
    }

    // Fires row i of the n-th list below s.
    private static void select(Screen s, int n, int i) throws InterruptedException {
        // n counts Forms in tree order; on home, 0 is the flash-sale list and 1 is the news list.
        Form f = (Form) all(s, Form.class).elementAt(n);
        f.setSelectedIndex(i);
        press(s, f);
    }

    // Enters text into the home search box through its text editor.
    private static void type(HomeActivity s, String text) throws InterruptedException {
        HeadlessDevice.type(s, (SearchInput) all(s, SearchInput.class).firstElement(), text);
    }

    // The sid parameter of a URL.
    private static String sid(String url) {
        // Example: for "x?sid=ab&w=1", i points at 'a' and j at '&', giving "ab"; with no '&'
        // after it the value runs to the end.
        int i = url.indexOf("sid=") + 4;
        int j = url.indexOf('&', i);
        return url.substring(i, j < 0 ? url.length() : j);
    }

    @Test
    public void homeShowsBothSectionsWhoseButtonsCloseAndOpenThemAlsoAfterBack() throws Exception {
        HomeActivity s = home();
        // Closing the first section leaves only the news rows; its MORE is then the first visible
        // one, so the next press opens the news list.
        press(s, label(s, CRAZY));
        awaitRows(s, HOME_NEWS + "| ");
        press(s, label(s, MORE));
        settle(NewsListScreen.class);
        // The right soft key acts as back; the closed state must survive the return.
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        s = (HomeActivity) settle(HomeActivity.class);
        awaitRows(s, HOME_NEWS + "| ");
        press(s, label(s, NEWS));
        // With both sections closed no Form remains, so rows gives "".
        awaitRows(s, "");
        press(s, label(s, CRAZY));
        awaitRows(s, HOME_CRAZY + "| ");
    }

    @Test
    public void aFlashSaleItemFetchesTheSidFirstAndOpensTheWareUrl() throws Exception {
        HomeActivity s = home();
        // With the session cleared, the ware URL can only carry a sid if one is fetched first.
        ApiClient.clearSession();
        urls.setLength(0);
        // Row 1 of the first list is the ware with id 1003.
        select(s, 0, 1);
        String url = awaitUrl();
        assertTrue(url, url.contains(ConfigHolder.getString("host") + "/ware?") && url.contains("wareId=1003") && sid(url).length() > 0);
    }

    @Test
    public void aSecondCallReusesTheSid() throws Exception {
        // home() is called only to bring the app to a known state; both fetches go straight
        // through ApiClient.
        home();
        ApiClient.clearSession();
        urls.setLength(0);
        ApiClient.fetchWare("1002");
        String first = awaitUrl();
        ApiClient.fetchWare("1003");
        String second = awaitUrl();
        assertTrue(first + second, first.contains("wareId=1002") && second.contains("wareId=1003"));
        // Equal sids mean the second fetch reused the session instead of fetching a new one.
        assertEquals(sid(first), sid(second));
    }

    @Test
    public void moreListsEveryFlashSaleWareOpensOneAndBackReturnsHome() throws Exception {
        HomeActivity s = home();
        // With both sections shown, the first visible MORE belongs to the flash-sale section.
        press(s, label(s, MORE));
        MainWindow list = settle(CrazyBuyScreen.class);
        // The full list begins with the two home rows and goes on with four more.
        awaitRows(list, HOME_CRAZY + "\u957f\u7bc7\u5c0f\u8bf4 \u4e0a\u518c Java \u7f16\u7a0b\u5165\u95e8 \u624b\u673a\u8f6f\u4ef6\u5f00\u53d1 | ");
        urls.setLength(0);
        select(list, 0, 3);
        String url = awaitUrl();
        assertTrue(url, url.contains("/ware?") && url.contains("wareId=1007"));
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        awaitRows(settle(HomeActivity.class), HOME_CRAZY + "| " + HOME_NEWS + "| ");
    }

    @Test
    public void searchFromHomeOpensTheUrlWithTheKeywordAndAnEmptyKeywordIsNotSent() throws Exception {
        HomeActivity s = home();
        urls.setLength(0);
        // Typing submits the search; the keyword appears as the UTF-8 percent-encoding of the
        // typed text.
        type(s, "\u76f8\u673a");
        String url = awaitUrl();
        assertTrue(url, url.contains("/search?") && url.contains("keyword=%E7%9B%B8%E6%9C%BA"));
        type(s, "");
        press(s, label(s, "\u641c\u7d22"));
        // An empty result from awaitUrl is taken to mean no URL was opened for the empty keyword.
        assertEquals("", awaitUrl());
    }

    @Test
    public void aNewsTitleOpensItsWholeDetailAndMoreOpensTheNewsList() throws Exception {
        HomeActivity s = home();
        // Row 1 of the news list, the second home news item.
        select(s, 1, 1);
        MainWindow d = settle(JdNewsDetailActivity.class);
        TextLabel title = label(d, "\u56fe\u4e66\u6ee1\u767e\u51cf\u4e8c\u5341");
        assertNotNull(title);
        TextArea content = (TextArea) all(d, TextArea.class).firstElement();
        assertTrue(content.getText(), content.getText().startsWith("\u672c\u5468\u56fe\u4e66\u6ee1100\u5143\u51cf20\u5143"));
        // A content area more than twice the title's height shows the whole text wrapped over
        // several lines.
        assertTrue("content cut to one line", content.getHeight() > 2 * title.getHeight());
        assertNotNull(label(d, "http://localhost:8080/news/2.html"));
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        s = (HomeActivity) settle(HomeActivity.class);
        awaitRows(s, HOME_CRAZY + "| " + HOME_NEWS + "| ");
        // The last visible MORE is the news section's.
        press(s, (Component) labels(s, MORE).lastElement());
        awaitRows(settle(NewsListScreen.class), PAGE_1 + "| ");
    }

    @Test
    public void theNewsListPagesAndBackFromADetailReturnsToTheSamePage() throws Exception {
        // Opens the news list directly, without home.
        Navigator.pushPage(new PageArgs());
        MainWindow s = settle(NewsListScreen.class);
        awaitRows(s, PAGE_1 + "| ");
        // The paging buttons can appear after the rows, so this waits up to five seconds for NEXT.
        for (int i = 0; i < 50 && label(s, NEXT) == null; i++)
            Thread.sleep(100);
        assertNull(label(s, PREV));
        press(s, label(s, NEXT));
        awaitRows(s, PAGE_2 + "| ");
        assertNull(label(s, NEXT));
        select(s, 0, 1);
        assertNotNull(label(settle(JdNewsDetailActivity.class), "\u90ae\u5c40\u6c47\u6b3e\u8bf4\u660e"));
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        // Back from the detail must show page two again, not reload page one.
        s = settle(NewsListScreen.class);
        awaitRows(s, PAGE_2 + "| ");
        press(s, label(s, PREV));
        awaitRows(s, PAGE_1 + "| ");
        assertNotNull(label(s, NEXT));
    }

    @Test
    public void theNextButtonLeadsToALastPageOfOneAndIsHiddenOnAFullLastPage() throws Exception {
        // The stub serves this array live; with its seven items and five rows per page, removing
        // the seventh leaves a second page of one row.
        JSONArray news = ShopStub.data().getJSONArray("news");
        Object seventh = news.remove(6);
        Object sixth = null;
        try {
            Navigator.pushPage(new PageArgs());
            MainWindow s = settle(NewsListScreen.class);
            awaitRows(s, PAGE_1 + "| ");
            for (int i = 0; i < 50 && label(s, NEXT) == null; i++)
                Thread.sleep(100);
            press(s, label(s, NEXT));
            awaitRows(s, "\u5ba2\u670d\u65f6\u95f4\u8c03\u6574 | ");
            // Removing the sixth as well leaves exactly five items, one full page, where NEXT must
            // not appear.
            sixth = news.remove(5);
            Navigator.pushPage(new PageArgs());
            s = settle(NewsListScreen.class);
            awaitRows(s, PAGE_1 + "| ");
            // The pause and idle give a late NEXT time to appear before its absence is asserted.
            Thread.sleep(1500);
            HeadlessDevice.idle();
            assertNull(label(s, NEXT));
        } finally {
            // Both removed items were the last two, so appending the sixth before the seventh
            // restores the original order.
            if (sixth != null)
                news.put(sixth);
            news.put(seventh);
        }
    }

    @Test
    public void anEmptyFlashSaleListLeavesItsSectionEmptyAndHomeShown() throws Exception {
        JSONArray crazy = ShopStub.data().getJSONArray("crazy");
        // Replaces the flash-sale array with an empty one in the stub's live data.
        ShopStub.data().put("crazy", new JSONArray());
        try {
            Navigator.pushPage(new HomeConfig());
            HomeActivity s = (HomeActivity) settle(HomeActivity.class);
            // Only the news list remains below home.
            awaitRows(s, HOME_NEWS + "| ");
            Thread.sleep(1000);
            HeadlessDevice.idle();
            // After the wait, home must still be the current screen, with nothing shown in its
            // place.
            assertTrue(Device.getInstance().getCurrent() == s);
        } finally {
            ShopStub.data().put("crazy", crazy);
        }
    }
}
