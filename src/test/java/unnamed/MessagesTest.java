package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.jingdong.app.mall.midlet.JDMidlet;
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
    private static final int KEY_FIRE = -5;
    private static final StringBuffer urls = new StringBuffer();

    @BeforeClass
    public static void device() throws Exception {
        HeadlessDevice.start();
        org.microemu.app.ui.Message.addListener(new org.microemu.app.ui.MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                synchronized (urls) {
                    urls.append(text);
                }
            }
        });
        if (JDMidlet.instance == null) {
            Thread t = new Thread() {
                public void run() {
                    new JDMidlet();
                }
            };
            t.start();
            t.join();
        }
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

    // Waits until the device shows the navigator's screen of class c and returns it.
    private static Screen settle(Class c) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            HeadlessDevice.idle();
            Screen s = Device.getInstance().getCurrent();
            if (c.isInstance(s) && s == Navigator.getCurrentScreen())
                return s;
            Thread.sleep(100);
        }
        fail("no " + c.getName() + " but " + Device.getInstance().getCurrent());
        return null;
    }

    // The first component of class c below p (with the given text, unless null), or null.
    private static Component first(LayoutContainer p, Class c, String text) {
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

    private static Component await(Screen s, Class c, String text) throws InterruptedException {
        for (int i = 0; i < 100 && first(s, c, text) == null; i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        assertNotNull(text, first(s, c, text));
        return first(s, c, text);
    }

    private static void press(Screen s, Component c) {
        s.setFocused(c);
        HeadlessDevice.key(KEY_FIRE);
    }

    private static void type(Screen s, TextInput2 field, String text) {
        HeadlessDevice.type(s, field, text);
    }

    // My page's first row, "站内消息".
    private static void messagesRow() throws InterruptedException {
        press(settle(MyJdPage.class), first(settle(MyJdPage.class), Form.class, null));
    }

    // Logged out, the row opens the log-in screen; logged in there, the row opens the messages.
    private static Screen open(String user, String password) throws Exception {
        AppUtil.exit();
        Navigator.pushPage(new IntModel());
        messagesRow();
        Screen login = settle(LoginScreen2.class);
        type(login, (TextInput2) first(login, TextInput2.class, null), user);
        type(login, (TextInput2) first(login, MaskedTextField.class, null), password);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        messagesRow();
        return settle(MessagePage.class);
    }

    // Each row's message id, with "*" where the row's title is drawn as unread.
    private static String rows(Screen s) throws InterruptedException {
        Form f = (Form) await(s, Form.class, null);
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < f.getModel().size(); i++) {
            MessageInfo m = (MessageInfo) f.getModel().getAt(i);
            Component row = f.getRenderer().renderItem(f, m, i, false);
            boolean red = ((TextLabel) first((LayoutContainer) row, TextLabel.class, m.getMsgName())).getStyle().getColor() == 0xd00000;
            b.append(m.getMsgId()).append(red ? "* " : " ");
        }
        return b.toString();
    }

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
        assertEquals("706* 704* 705 ", rows(open("bob", "bob456")));
        JSONArray all = ShopStub.data().getJSONArray("messages");
        for (int i = all.length() - 1; i >= 0; i--)
            if (all.getJSONObject(i).getString("pin").equals("u10002"))
                all.remove(i);
        Navigator.pop();
        messagesRow();
        await(settle(MessagePage.class), TextLabel.class, "您没有站内消息");
    }

    @Test
    public void markReadSendsTheUnreadIdsAndTheNextListShowsThemRead() throws Exception {
        message("703").put("msgFlag", 2); // read, but 1 only if its id is sent
        assertEquals("701* 702* 703 ", rows(open("alice", "alice123")));
        for (int i = 0; i < 50 && message("702").getInt("msgFlag") == 0; i++)
            Thread.sleep(100);
        assertEquals("1 1 2 0", message("701").getInt("msgFlag") + " " + message("702").getInt("msgFlag") + " "
                + message("703").getInt("msgFlag") + " " + message("704").getInt("msgFlag"));
        Thread.sleep(500);
        Screen s = Navigator.getCurrentScreen();
        press(s, first(s, Form.class, null));
        settle(OrderDetailPage.class);
        Navigator.pop();
        s = settle(MessagePage.class);
        for (int i = 0; i < 50 && !rows(s).equals("701 702 703 "); i++)
            Thread.sleep(100);
        assertEquals("701 702 703 ", rows(s));
    }

    @Test
    public void aMessageOpensWithItsTextAndWhereItHasThemItsOrderAndWare() throws Exception {
        Screen list = open("bob", "bob456");
        press(list, await(list, Form.class, null));
        Screen s = settle(OrderDetailPage.class);
        await(s, TextArea.class, null);
        assertEquals("订单50004中的《手机软件开发》已到货，即将发货。", ((TextArea) first(s, TextArea.class, null)).getText());
        await(s, ColorButton.class, "订单编号:50004");
        await(s, ColorButton.class, "手机软件开发  ￥39.00");
        Navigator.pop();
        list = settle(MessagePage.class);
        Form f = (Form) await(list, Form.class, null);
        f.setSelectedIndex(2);
        press(list, f);
        s = settle(OrderDetailPage.class);
        await(s, TextArea.class, null);
        Thread.sleep(1000);
        HeadlessDevice.idle();
        assertNull(first(s, ColorButton.class, null));
    }

    @Test
    public void theMessagesOrderOpensItsOrderDetailAndItsWareTheBrowser() throws Exception {
        Screen list = open("bob", "bob456");
        press(list, await(list, Form.class, null));
        Screen s = settle(OrderDetailPage.class);
        press(s, await(s, ColorButton.class, "订单编号:50004"));
        await(settle(OrderDetailScreen.class), TextLabel.class, "订单编号:50004");
        Navigator.pop();
        s = settle(OrderDetailPage.class);
        urls.setLength(0);
        press(s, await(s, ColorButton.class, "手机软件开发  ￥39.00"));
        for (int i = 0; i < 50 && urls.length() == 0; i++)
            Thread.sleep(100);
        String url = urls.toString();
        assertTrue(url, url.contains("/ware?") && url.contains("wareId=1008"));
    }
}
