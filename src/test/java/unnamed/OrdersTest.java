/*
 * Drives the orders flow through the app's own screens. Each test logs in from the My page, opens
 * the orders list, picks an order by id and acts on its detail screen, then checks both what the
 * screens show and the stub server's order records. The device starts once for the class, while
 * the stub server starts before every test and stops after it, so edits a test makes to
 * ShopStub.data() do not reach the next test. Helpers poll in 100 ms steps and call
 * HeadlessDevice.idle() before reading a screen, so assertions see the state after queued events
 * have run.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static unnamed.HeadlessDevice.settle;
import static unnamed.HeadlessDevice.first;
import static unnamed.HeadlessDevice.await;
import static unnamed.HeadlessDevice.text;
import static unnamed.HeadlessDevice.collect;
import static unnamed.HeadlessDevice.press;
import static unnamed.HeadlessDevice.type;
import static unnamed.HeadlessDevice.urls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * My page's row "我的订单": order lists, order detail and tracking, order info and goods, cancel,
 * confirm receipt and postal remittance, on the headless device against the stub shop server
 * (fresh data for each test).
 */
public class OrdersTest {

    /**
     * The headless app is started once for the whole class. Each test reaches its screens through
     * open(), which begins with AppUtil.exit().
     */
    @BeforeClass
    public static void device() throws Exception {
        HeadlessDevice.startApp();
    }

    @Before
    public void startStub() throws Exception {
        ShopStub.start();
    }

    /**
     * Runs after every test, whether it passed or failed, so the next test's stub starts from its
     * own data.
     */
    @After
    public void stopStub() throws Exception {
        AppUtil.exit();
        ShopStub.stop();
    }

    // Waits for a dialog (a reply's or the form's) and returns it.
    private static Screen dialog() throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 s, for a ConfirmDialog to become current. The
        // assertion after idle() fails the test if none came.
        for (int i = 0; i < 100 && !(Device.getInstance().getCurrent() instanceof ConfirmDialog); i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        assertTrue(Device.getInstance().getCurrent() instanceof ConfirmDialog);
        return Device.getInstance().getCurrent();
    }

    // My page's second row, "我的订单".
    private static void ordersRow() throws InterruptedException {
        Screen page = settle(MyJdPage.class);
        // The page's first Form holds its rows. Index 1 is the second row, and press() acts on it
        // as if the user had chosen it.
        Form rows = (Form) first(page, Form.class, null);
        rows.setSelectedIndex(1);
        press(page, rows);
    }

    // Logged out, the row opens the log-in screen; logged in there, the row opens the orders.
    private static Screen open(String user, String password) throws Exception {
        // Exiting first resets the app, so the orders row is expected to lead to the log-in screen
        // rather than to the list.
        AppUtil.exit();
        Navigator.pushPage(new MyPageTask());
        ordersRow();
        Screen login = settle(LoginFormScreen.class);
        // The user name goes into the first TextInput2 and the password into the MaskedTextField.
        // The left soft key then submits, after which the same row is expected to open
        // MyOrdersScreen.
        type(login, (TextInput2) first(login, TextInput2.class, null), user);
        type(login, (TextInput2) first(login, MaskedTextField.class, null), password);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        ordersRow();
        return settle(MyOrdersScreen.class);
    }

    // The order ids the list shows once loaded, or its one text row.
    private static String rows(Screen s) throws InterruptedException {
        Form f = MyOrdersScreen.getListView((MyOrdersScreen) s);
        // Waits up to about 10 s for the list model to fill, since it may still be empty when the
        // screen first settles.
        for (int i = 0; i < 100 && f.getModel().size() == 0; i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < f.getModel().size(); i++) {
            Object o = f.getModel().getAt(i);
            // Each row adds its order id, or the string form of any other entry such as the
            // empty-list text, followed by one space, e.g. "50001 50002 ".
            b.append(o instanceof OrderWare ? ((OrderWare) o).getOrderId() : o).append(' ');
        }
        settle(MyOrdersScreen.class);
        return b.toString();
    }

    // Chooses the list's row of that order and waits for its detail.
    private static Screen detail(Screen list, String orderId) throws Exception {
        String ids = rows(list);
        Form f = MyOrdersScreen.getListView((MyOrdersScreen) list);
        // Order ids are five digits, each followed by a space, so an id's offset divided by 6 is
        // its row. In "50001 50002 " the id 50002 starts at offset 6, which gives row 1.
        f.setSelectedIndex(ids.indexOf(orderId) / 6);
        press(list, f);
        Screen s = settle(OrderDetailScreen.class);
        // Waits for the label carrying this order's id, so a detail screen still showing an
        // earlier order is not taken for the new one.
        await(s, TextLabel.class, "\u8ba2\u5355\u7f16\u53f7:" + orderId);
        return settle(OrderDetailScreen.class);
    }

    /**
     * Looks an order up by id in the stub's data and returns that same JSONObject, so changes made
     * through it edit the data directly. Returns null if no order has that id.
     */
    private static JSONObject order(String id) throws Exception {
        JSONArray all = ShopStub.data().getJSONArray("orders");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("orderId").equals(id))
                return all.getJSONObject(i);
        return null;
    }

    @Test
    public void theTabsListTheRecentAndTheOlderOrdersAndNoOrdersShowsTheEmptyText() throws Exception {
        Screen s = open("alice", "alice123");
        assertEquals("50001 50002 ", rows(s));
        // Switching to the other tab reloads the list. The loop waits up to about 5 s for the
        // first tab's rows to go.
        press(s, await(s, ColorButton.class, "\u4e00\u4e2a\u6708\u524d"));
        for (int i = 0; i < 50 && rows(s).startsWith("50001"); i++)
            Thread.sleep(100);
        assertEquals("50003 ", rows(s));
        JSONArray all = ShopStub.data().getJSONArray("orders");
        // Walks backwards so that removing an entry does not shift the entries still to be
        // checked. Every order whose pin is u10001 is dropped, and the test then expects the first
        // tab to show its empty-list text.
        for (int i = all.length() - 1; i >= 0; i--)
            if (all.getJSONObject(i).getString("pin").equals("u10001"))
                all.remove(i);
        press(s, await(s, ColorButton.class, "\u8fd1\u4e00\u4e2a\u6708"));
        for (int i = 0; i < 50 && rows(s).startsWith("50003"); i++)
            Thread.sleep(100);
        assertEquals("\u6682\u65e0\u8ba2\u5355 ", rows(s));
    }

    @Test
    public void theDetailShowsStatusPriceAndAtMostSixTrackingLinesTheArrowShowsAllOrNoInformation() throws Exception {
        Screen list = open("bob", "bob456");
        Screen s = detail(list, "50007");
        assertTrue(text(s).indexOf("\u7b49\u5f85\u6536\u8d27|") >= 0);
        Form summary = OrderDetailScreen.getListView((OrderDetailScreen) s);
        // The first summary row is rendered directly through the list's renderer, so its texts can
        // be read from the returned component as a LayoutContainer.
        Component row = summary.getRenderer().renderItem(summary, summary.getModel().getAt(0), 0, false);
        assertTrue(text((LayoutContainer) row), text((LayoutContainer) row).startsWith("\u8ba2\u5355\u91d1\u989d: \uffe556.60|"));
        TextArea tracks = OrderDetailScreen.getTabBar((OrderDetailScreen) s);
        // Collapsed, the tracking area shows 6 rows while holding at least 8. Pressing the
        // ItemPanel must expand it to show every row.
        assertEquals(6, tracks.getRows());
        assertTrue(tracks.getRowCount() >= 8);
        press(s, first(s, ItemPanel.class, null));
        assertEquals(tracks.getRowCount(), tracks.getRows());
        // Emptying order 50006's message list in the stub data, then popping back and reopening
        // that order, checks the text shown for an order with no tracking lines.
        order("50006").put("orderMessageList", new JSONArray());
        Navigator.pop();
        s = detail(settle(MyOrdersScreen.class), "50006");
        assertEquals("\u6682\u65e0\u4fe1\u606f", OrderDetailScreen.getTabBar((OrderDetailScreen) s).getText());
    }

    @Test
    public void theSummaryRowOpensTheOrderInfoWithItsGoodsAndAWareOpensInTheBrowser() throws Exception {
        Screen s = detail(open("alice", "alice123"), "50001");
        press(s, OrderDetailScreen.getListView((OrderDetailScreen) s));
        Screen info = settle(OrderDetailScreen2.class);
        await(info, TextLabel.class, "\uffe5424.80");
        String t = text(info);
        // Texts read through text() are separated by '|', so each check looks for neighbouring
        // fields in order.
        assertTrue(t, t.indexOf("\u4ed8\u6b3e\u65b9\u5f0f:\u90ae\u5c40\u6c47\u6b3e|\u5546\u54c1\u91d1\u989d:424.80|") >= 0);
        assertTrue(t, t.indexOf("\u6536\u8d27\u4eba:\u5c0f\u827e|\u5730\u5740:\u5317\u4eac") >= 0);
        assertTrue(t, t.indexOf("|\u90ae\u5c40\u6c47\u6b3e / \u90ae\u653f\u5feb\u9012|") >= 0);
        assertTrue(t, t.indexOf("\u53d1\u7968\u7c7b\u578b:\u666e\u901a\u53d1\u7968|") >= 0);
        Form goods = OrderDetailScreen2.getItemList((OrderDetailScreen2) info);
        assertEquals(2, goods.getModel().size());
        // The URL buffer is cleared first, so only a URL handed out by pressing the second goods
        // row can end the wait below, which lasts up to about 5 s.
        urls.setLength(0);
        goods.setSelectedIndex(1);
        press(info, goods);
        for (int i = 0; i < 50 && urls.length() == 0; i++)
            Thread.sleep(100);
        String url = urls.toString();
        assertTrue(url, url.contains("/ware?") && url.contains("wareId=1005"));
    }

    @Test
    public void backFromTheOrderInfoReturnsToTheOrderDetail() throws Exception {
        Screen s = detail(open("alice", "alice123"), "50002");
        press(s, OrderDetailScreen.getListView((OrderDetailScreen) s));
        await(settle(OrderDetailScreen2.class), TextLabel.class, "\uffe50.00");
        // The right soft key must return to the detail screen of the same order.
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        await(settle(OrderDetailScreen.class), TextLabel.class, "\u8ba2\u5355\u7f16\u53f7:50002");
    }

    @Test
    public void cancelAsksThenCancelsTheOrderShowsTheResultAndItsDetailOffersNoMoreCancel() throws Exception {
        Screen list = open("alice", "alice123");
        Screen s = detail(list, "50001");
        press(s, await(s, ColorButton.class, "\u53d6\u6d88\u8ba2\u5355"));
        // The first dialog asks for confirmation. Pressing its button, found by its text, answers
        // it, and the loop waits until that dialog is no longer current before the result dialog
        // is read.
        Screen ask = dialog();
        assertTrue(text(ask).startsWith("\u662f\u5426\u53d6\u6d88\u8ba2\u5355?|"));
        press(ask, first(ask, ColorButton.class, "\u786e\u5b9a"));
        for (int i = 0; i < 50 && Device.getInstance().getCurrent() == ask; i++)
            Thread.sleep(100);
        assertEquals("\u8ba2\u5355\u5df2\u53d6\u6d88|\u786e\u5b9a|", text(dialog()));
        // The stub's record must change status too, not just the screen.
        assertEquals("\u5df2\u53d6\u6d88", order("50001").getString("orderStatus"));
        Navigator.pop();
        // The list is reopened at the same order to check that the detail reloads with the new
        // status and without the button this test pressed.
        s = detail(settle(MyOrdersScreen.class), "50001");
        await(s, TextLabel.class, "\u5df2\u53d6\u6d88");
        assertNull(first(s, ColorButton.class, "\u53d6\u6d88\u8ba2\u5355"));
    }

    @Test
    public void anOrderThatMayNotBeCancelledShowsNoCancelButton() throws Exception {
        Screen s = detail(open("alice", "alice123"), "50002");
        // Waiting for the other button first ensures the detail's buttons have been built before
        // the absence of the first button is checked.
        await(s, ColorButton.class, "\u786e\u8ba4\u6536\u8d27");
        assertNull(first(s, ColorButton.class, "\u53d6\u6d88\u8ba2\u5355"));
    }

    @Test
    public void confirmReceiptMarksTheOrderReceived() throws Exception {
        Screen s = detail(open("bob", "bob456"), "50007");
        press(s, await(s, ColorButton.class, "\u786e\u8ba4\u6536\u8d27"));
        assertEquals("\u786e\u8ba4\u6536\u8d27\u6210\u529f|\u786e\u5b9a|", text(dialog()));
        // Both the status and the received flag in the stub's record are checked once the result
        // dialog has appeared.
        assertEquals("\u5b8c\u6210", order("50007").getString("orderStatus"));
        assertTrue(order("50007").getBoolean("received"));
    }

    @Test
    public void theRemittanceFormRefusesAMissingAmountThenSubmitsForItsOrder() throws Exception {
        Screen s = detail(open("bob", "bob456"), "50004");
        press(s, await(s, ColorButton.class, "\u90ae\u5c40\u6c47\u6b3e\u786e\u8ba4"));
        Screen page = settle(RemittancePage.class);
        java.util.Vector fields = new java.util.Vector();
        java.util.Vector pickers = new java.util.Vector();
        collect(page, TextInput2.class, fields);
        collect(page, OptionPicker.class, pickers);
        // The values follow the order in which collect() finds the form's TextInput2 fields. The
        // fourth, the amount, is left empty so that the first submit is refused with a warning.
        String[] values = {"2026-12-15", "66001122", "icbc", "", "cash"};
        for (int i = 0; i < values.length; i++)
            if (values[i].length() > 0)
                type(page, (TextInput2) fields.elementAt(i), values[i]);
        ((OptionPicker) pickers.elementAt(0)).setSelectedIndex(2);
        ((OptionPicker) pickers.elementAt(1)).setSelectedIndex(1);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        Screen warning = dialog();
        assertTrue(text(warning).startsWith("\u8bf7\u586b\u5199\u4ed8\u6b3e\u91d1\u989d!|"));
        // Closing the warning returns to the form. Only the amount is typed before submitting
        // again, and the record below must still carry every other value.
        press(warning, first(warning, ColorButton.class, null));
        type(page, (TextInput2) fields.elementAt(3), "738");
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // Polls up to about 5 s for the stub's order to gain a remittances array before reading
        // it.
        for (int i = 0; i < 50 && !order("50004").has("remittances"); i++)
            Thread.sleep(100);
        assertEquals(1, order("50004").getJSONArray("remittances").length());
        JSONObject r = order("50004").getJSONArray("remittances").getJSONObject(0);
        // All submitted fields are joined into one string, so a single mismatch shows every value
        // at once.
        assertEquals("50004 738 icbc 2026-12-15 66001122 cash 10 206 102", r.getString("orderId") + " " + r.getString("paymoney") + " "
                + r.getString("bankname") + " " + r.getString("paydate") + " " + r.getString("payorderid") + " "
                + r.getString("payremark") + " " + r.getString("paycity") + " " + r.getString("selectpayment") + " " + r.getString("payment"));
        assertTrue(text(dialog()).startsWith("\u8ba2\u535550004\u7684\u6c47\u6b3e\u4fe1\u606f\u5df2\u63d0\u4ea4,\u91d1\u989d738\u5143|"));
    }
}
