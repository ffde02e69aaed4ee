/*
 * Logs users in through the log-in screen that the messages row opens, then checks the message
 * list, its read marks, the message detail and the detail's order and ware links. open logs out,
 * opens My page, passes log-in and returns the list; rows renders every row through the Form's own
 * renderer to read the title colour; message finds a stub record so that flags can be checked or
 * set on the server side. The HeadlessDevice helpers imported statically do the waiting, finding
 * and pressing, and the app starts only once for the class.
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
 * My page's row "站内消息": the message list, mark read, the message detail and its order and ware,
 * on the headless device against the stub shop server, started for each test with fresh data
 * (every showing of the list marks the user's messages read).
 */
public class MessagesTest {

    @BeforeClass
    public static void device() throws Exception {
        HeadlessDevice.startApp();
    }

    @Before
    public void startStub() throws Exception {
        ShopStub.start();
    }

    @After
    public void stopStub() throws Exception {
        AppUtil.exit();
        ShopStub.stop();
    }

    // My page's first row, "站内消息".
    private static void messagesRow() throws InterruptedException {
        press(settle(MyJdPage.class), first(settle(MyJdPage.class), Form.class, null));
    }

    // Logged out, the row opens the log-in screen; logged in there, the row opens the messages.
    private static Screen open(String user, String password) throws Exception {
        AppUtil.exit();
        Navigator.pushPage(new MyPageTask());
        messagesRow();
        Screen login = settle(LoginFormScreen.class);
        // The name goes into the first TextInput2 and the password into the first MaskedTextField;
        // the left soft key then submits.
        type(login, (TextInput2) first(login, TextInput2.class, null), user);
        type(login, (TextInput2) first(login, MaskedTextField.class, null), password);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // After log-in the app is back on My page, so the row is pressed again, this time to reach
        // the messages.
        messagesRow();
        return settle(MessagePage.class);
    }

    // Each row's message id, with "*" where the row's title is drawn as unread.
    private static String rows(Screen s) throws InterruptedException {
        // await waits until the list's Form exists.
        Form f = (Form) await(s, Form.class, null);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < f.getModel().size(); i++) {
            MessageInfo m = (MessageInfo) f.getModel().getAt(i);
            // Rendered unselected so the colour reflects the read state, not the selection
            // highlight.
            Component row = f.getRenderer().renderItem(f, m, i, false);
            // The title label is found by the message's name; the colour 0xd00000 counts as
            // unread. Example: "701* 702* 703 " has 701 and 702 unread.
            boolean red = ((TextLabel) first((LayoutContainer) row, TextLabel.class, m.getMsgName())).getStyle().getColor() == 0xd00000;
            b.append(m.getMsgId()).append(red ? "* " : " ");
        }
        return b.toString();
    }

    /**
     * Returns the stub's live record, so a put on it changes what the stub serves; null when no
     * message has that id.
     */
    private static JSONObject message(String id) throws Exception {
        JSONArray all = ShopStub.data().getJSONArray("messages");
        for (int i = 0; i < all.length(); i++)
            if (all.getJSONObject(i).getString("msgId").equals(id))
                return all.getJSONObject(i);
        return null;
    }

    @Test
    public void eachUserSeesOwnMessagesWithTheUnreadMarkedAndNoneShowsTheEmptyText() throws Exception {
        assertEquals("701* 702* 703 ", rows(open("alice", "alice123")));
        // open logs out first, so the second user logs in from scratch.
        assertEquals("706* 704* 705 ", rows(open("bob", "bob456")));
        JSONArray all = ShopStub.data().getJSONArray("messages");
        // Deleting from the end keeps the indexes still to be visited valid.
        for (int i = all.length() - 1; i >= 0; i--)
            if (all.getJSONObject(i).getString("pin").equals("u10002"))
                all.remove(i);
        // Back to My page; pressing the row again loads the list anew, now with no messages.
        Navigator.pop();
        messagesRow();
        await(settle(MessagePage.class), TextLabel.class, "您没有站内消息");
    }

    @Test
    public void markReadSendsTheUnreadIdsAndTheNextListShowsThemRead() throws Exception {
        message("703").put("msgFlag", 2); // read, but 1 only if its id is sent
        assertEquals("701* 702* 703 ", rows(open("alice", "alice123")));
        // Marking read happens after the list shows, so this waits up to five seconds for 702's
        // flag to change.
        for (int i = 0; i < 50 && message("702").getInt("msgFlag") == 0; i++)
            Thread.sleep(100);
        // 701 and 702 were sent and set to 1, 703 keeps 2 because its id was not sent, and the
        // other user's 704 stays 0.
        assertEquals("1 1 2 0", message("701").getInt("msgFlag") + " " + message("702").getInt("msgFlag") + " "
                + message("703").getInt("msgFlag") + " " + message("704").getInt("msgFlag"));
        Thread.sleep(500);
        Screen s = Navigator.getCurrentScreen();
        press(s, first(s, Form.class, null));
        settle(MessageDetailScreen.class);
        Navigator.pop();
        s = settle(MessagePage.class);
        // Returning from the detail shows a newly loaded list in which no row is unread.
        for (int i = 0; i < 50 && !rows(s).equals("701 702 703 "); i++)
            Thread.sleep(100);
        assertEquals("701 702 703 ", rows(s));
    }

    @Test
    public void aMessageOpensWithItsTextAndWhereItHasThemItsOrderAndWare() throws Exception {
        Screen list = open("bob", "bob456");
        // Row 0 of this user's list is message 706, the one with an order and a ware.
        press(list, await(list, Form.class, null));
        Screen s = settle(MessageDetailScreen.class);
        await(s, TextArea.class, null);
        assertEquals("订单50004中的《手机软件开发》已到货，即将发货。", ((TextArea) first(s, TextArea.class, null)).getText());
        await(s, ColorButton.class, "订单编号:50004");
        await(s, ColorButton.class, "手机软件开发  ￥39.00");
        Navigator.pop();
        list = settle(MessagePage.class);
        Form f = (Form) await(list, Form.class, null);
        // Row 2 is message 705, which has neither.
        f.setSelectedIndex(2);
        press(list, f);
        s = settle(MessageDetailScreen.class);
        await(s, TextArea.class, null);
        // The pause and idle let any late button appear before its absence is asserted.
        Thread.sleep(1000);
        HeadlessDevice.idle();
        assertNull(first(s, ColorButton.class, null));
    }

    @Test
    public void theMessagesOrderOpensItsOrderDetailAndItsWareTheBrowser() throws Exception {
        Screen list = open("bob", "bob456");
        press(list, await(list, Form.class, null));
        Screen s = settle(MessageDetailScreen.class);
        press(s, await(s, ColorButton.class, "订单编号:50004"));
        await(settle(OrderDetailScreen.class), TextLabel.class, "订单编号:50004");
        Navigator.pop();
        s = settle(MessageDetailScreen.class);
        // Emptied so the only URL recorded is the one the ware button opens.
        urls.setLength(0);
        press(s, await(s, ColorButton.class, "手机软件开发  ￥39.00"));
        // Waits up to five seconds for that URL to be recorded.
        for (int i = 0; i < 50 && urls.length() == 0; i++)
            Thread.sleep(100);
        String url = urls.toString();
        assertTrue(url, url.contains("/ware?") && url.contains("wareId=1008"));
    }
}
