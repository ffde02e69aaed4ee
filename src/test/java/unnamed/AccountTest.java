/*
 * Drives the account screens end to end on the headless device against the stub server. Each test
 * pushes a task page through Navigator, waits with settle for the screen it expects, types into
 * fields through the device's native text editor and sends soft-key and fire presses. It then
 * checks Session, the credentials kept in StoreUtils or the stub's stored data. Setup and teardown
 * both exit the app and clear the saved credentials, and the stub restarts for each test, so no
 * session, remembered pair or server record carries from one test into the next.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static unnamed.HeadlessDevice.settle;
import static unnamed.HeadlessDevice.first;
import static unnamed.HeadlessDevice.text;
import static unnamed.HeadlessDevice.collect;
import static unnamed.HeadlessDevice.press;
import static unnamed.HeadlessDevice.type;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Log in, auto-login, register, log out, My page and feedback through the real screens on the
 * headless device against the stub shop server (fresh data for each test).
 */
public class AccountTest {
    /**
     * Key code sent to press the focused component or to confirm a dialog; HeadlessDevice.press
     * and type send the same -5.
     */
    private static final int KEY_FIRE = -5;

    /**
     * startApp launches the emulator only on its first call in the JVM, so starting it once per
     * class is enough; later calls only empty the URL log.
     */
    @BeforeClass
    public static void device() throws Exception {
        HeadlessDevice.startApp();
    }

    @Before
    public void startStub() throws Exception {
        // Fresh stub data per test: the pins asserted below, such as u10003 for a newly registered
        // user, depend on the stub holding only its initial users.
        ShopStub.start();
        // Every test starts logged out with nothing remembered, so the remember-me box starts
        // unticked unless a test stores a pair itself before opening the log-in screen.
        AppUtil.exit();
        LoginFormScreen.clearSavedCredentials();
    }

    @After
    public void stopStub() throws Exception {
        // The same cleanup runs again after the test, before the stub stops, so the next test or
        // class also finds no session or remembered credentials.
        AppUtil.exit();
        LoginFormScreen.clearSavedCredentials();
        ShopStub.stop();
    }

    // Waits for a dialog (a reply's or the form's) and returns its text.
    private static String dialog() throws InterruptedException {
        // Polls up to 100 times at 100 ms, about ten seconds; if no ConfirmDialog appears the loop
        // just ends and text() reads whatever screen is current, so the caller's assertEquals
        // fails showing that screen's text.
        for (int i = 0; i < 100 && !(Device.getInstance().getCurrent() instanceof ConfirmDialog); i++)
            Thread.sleep(100);
        // Lets the event thread finish laying out the dialog before its labels are read.
        HeadlessDevice.idle();
        return text(Device.getInstance().getCurrent());
    }

    // Fills in the log-in screen once it shows.
    private static Screen fill(String user, String password) throws Exception {
        // The user field is the first TextInput2 on the screen; the password field is found by its
        // own class MaskedTextField rather than by position.
        Screen login = settle(LoginFormScreen.class);
        type(login, (TextInput2) first(login, TextInput2.class, null), user);
        type(login, (TextInput2) first(login, MaskedTextField.class, null), password);
        return login;
    }

    // My page, then its log-in screen filled in and submitted; "remember me" pressed when asked.
    private static Screen submitLogin(String user, String password, boolean pressRemember) throws Exception {
        // My page must be current first so the log-in task opens on top of it; after the left soft
        // key submits, the callers expect to land back on My page.
        settle(MyJdPage.class);
        Navigator.pushPage(new LoginTask());
        Screen login = fill(user, password);
        // A press toggles the box, so its final state depends on how the screen opened it:
        // unticked by default, the press ticks it; with a remembered pair, the press unticks it.
        if (pressRemember)
            press(login, first(login, CheckBoxItem.class, null));
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        return login;
    }

    private static Screen logIn(String user, String password) throws Exception {
        // Submits without touching remember-me and returns My page once it is current again.
        Navigator.pushPage(new MyPageTask());
        submitLogin(user, password, false);
        return settle(MyJdPage.class);
    }

    // Waits for My page's account block to be filled from userInfo (or its error) and returns the page's text.
    private static String myPage() throws Exception {
        // The page text is polled for up to about ten seconds while the placeholder text is still
        // shown; the final text is returned whether or not it went away.
        Screen page = settle(MyJdPage.class);
        for (int i = 0; i < 100 && text(page).indexOf("\u6b63\u5728\u52a0\u8f7d\u4e2d") >= 0; i++)
            Thread.sleep(100);
        HeadlessDevice.idle();
        return text(page);
    }

    /**
     * A single press from the default state ticks remember-me: the log-in must set the first
     * account's pin and keep both user name and password in StoreUtils.
     */
    @Test
    public void logInWithRememberMeSetsThePinKeepsTheCredentialsAndClosesThePage() throws Exception {
        Navigator.pushPage(new MyPageTask());
        submitLogin("alice", "alice123", true);
        settle(MyJdPage.class);
        assertEquals("u10001", Session.pin);
        assertEquals("alice alice123", StoreUtils.getInstance().getUsername() + " " + StoreUtils.getInstance().getPassword());
    }

    @Test
    public void aWrongPasswordShowsTheServersTextAndLeavesTheSessionLoggedOutAndCancelGoesBack() throws Exception {
        Navigator.pushPage(new MyPageTask());
        Screen login = submitLogin("bob", "alice123", false);
        // dialog() joins each label's text with a trailing '|', so the expected string is the
        // server's message followed by the dialog's single button label.
        assertEquals("\u7528\u6237\u540d\u6216\u5bc6\u7801\u9519\u8bef|\u786e\u5b9a|", dialog());
        assertFalse(Session.isLoggedIn());
        // Fire closes the dialog; the very same log-in screen instance must be current again, and
        // the right soft key then cancels back to My page.
        HeadlessDevice.key(KEY_FIRE);
        assertEquals(login, settle(LoginFormScreen.class));
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        settle(MyJdPage.class);
    }

    @Test
    public void rememberMeOffKeepsNoPassword() throws Exception {
        // The pair is stored before the page opens so the log-in screen picks it up; after logging
        // in with the box unticked, the log-in still succeeds but the stored password is expected
        // to be empty.
        StoreUtils.getInstance().setUsername("bob");
        StoreUtils.getInstance().setPassword("bob456");
        Navigator.pushPage(new MyPageTask());
        submitLogin("bob", "bob456", true); // the remembered pair ticks the box; the press unticks it
        settle(MyJdPage.class);
        assertEquals("u10002", Session.pin);
        assertEquals("", StoreUtils.getInstance().getPassword());
    }

    @Test
    public void theSplashLogsInWithTheRememberedCredentialsAndReportsTheDevice() throws Exception {
        StoreUtils.getInstance().setUsername("bob");
        StoreUtils.getInstance().setPassword("bob456");
        // No typing happens here: reaching HomeActivity with the second account's pin shows that
        // StartupPage logged in with the remembered pair.
        Navigator.pushPage(new StartupPage());
        settle(HomeActivity.class);
        assertEquals("u10002", Session.pin);
        JSONArray devices = ShopStub.data().getJSONArray("devices");
        // The stub keeps the reported width as a string, so the device's width is turned into text
        // before comparing; index 0 relies on the fresh stub data holding no earlier device
        // record.
        assertEquals(String.valueOf(Device.getInstance().getScreenWidth()), devices.getJSONObject(0).getString("width"));
    }

    @Test
    public void registeringStoresTheUserAndLogsInAsIt() throws Exception {
        Navigator.pushPage(new MyPageTask());
        settle(MyJdPage.class);
        // Registration opens on top of My page, and the test expects to return there logged in as
        // the new user.
        Navigator.pushPage(new RegisterTask());
        Screen form = settle(RegisterScreen.class);
        java.util.Vector fields = new java.util.Vector();
        // Fields come back in the order they were added, and the values below are typed in that
        // order: user name, password, the password again, mail.
        collect(form, TextInput2.class, fields);
        String[] values = {"carol", "carol123", "carol123", "carol@example.com"};
        for (int i = 0; i < values.length; i++)
            type(form, (TextInput2) fields.elementAt(i), values[i]);
        press(form, first(form, CheckBoxItem.class, null));
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        settle(MyJdPage.class);
        assertEquals("u10003", Session.pin);
        // The new user is the third entry in the stub's users array (index 2), after the two
        // existing accounts, which matches the pin u10003.
        assertEquals("carol@example.com", ShopStub.data().getJSONArray("users").getJSONObject(2).getString("mail"));
    }

    @Test
    public void myPagesLogoutAndTheMenusExitBothEndTheSessionAndLaterScreensOfferLogin() throws Exception {
        Screen page = logIn("alice", "alice123");
        // First path: the logout button on My page ends the session at once.
        press(page, first(page, ColorButton.class, "\u6ce8\u9500"));
        assertFalse(Session.isLoggedIn());
        Navigator.pushPage(new MyPageTask());
        settle(MyJdPage.class);
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        // The left soft key shows a menu as a Form inside the container that is now current; its
        // first row must be the same text the log-in button on My page carries, offered because
        // nobody is logged in.
        Form menu = (Form) ((Container) Device.getInstance().getCurrent()).getChild(0);
        assertEquals("\u767b\u5f55", menu.getModel().getAt(0).toString());
        // The right soft key closes the menu before the second account logs in.
        HeadlessDevice.key(Screen.KEY_RIGHT_SOFT);
        logIn("bob", "bob456");
        // Second path: while logged in, the left soft key opens the menu and fire runs its first
        // row; the session must end just as with the button.
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        HeadlessDevice.key(KEY_FIRE); // 退出登录
        assertFalse(Session.isLoggedIn());
    }

    @Test
    public void myPageOpensLoginWhenLoggedOutThenShowsTheUsersInfoAndOnAServerErrorTheBusyText() throws Exception {
        Navigator.pushPage(new MyPageTask());
        Screen page = settle(MyJdPage.class);
        // Logged out, My page's button with the log-in text opens the log-in screen; after
        // submitting, the account block must show the second account's numbers from the stub, 80
        // and 0.0.
        press(page, first(page, ColorButton.class, "\u767b\u5f55"));
        fill("bob", "bob456");
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        String shown = myPage();
        assertTrue(shown, shown.startsWith("\u5c0f\u6ce2 \u60a8\u597d!|\u79ef\u5206: 80|\u4f59\u989d: 0.0|\u6ce8\u9500|\u6ce8\u518c\u4f1a\u5458|"));
        // Exit ends that session so the pin assigned next is the only one set, without any log-in
        // request behind it.
        AppUtil.exit();
        Session.pin = "u10001"; // a pin the server holds no session for: userInfo fails
        Navigator.pushPage(new MyPageTask());
        assertTrue(myPage().startsWith("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u91cd\u8bd5 |"));
    }

    @Test
    public void feedbackRefusesEmptyContentThenIsStoredWithTheUserAndThanked() throws Exception {
        // Feedback is sent as a logged-in user; the stored record's pin must be the first
        // account's u10001.
        logIn("alice", "alice123");
        Navigator.pushPage(new FeedbackTask());
        Screen form = settle(FeedbackPage.class);
        // Submitting with nothing typed must be refused with a dialog, and fire closes it before
        // the fields are filled.
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        assertEquals("\u53cd\u9988\u610f\u89c1\u4e0d\u80fd\u4e3a\u7a7a|\u786e\u5b9a|", dialog());
        HeadlessDevice.key(KEY_FIRE);
        java.util.Vector fields = new java.util.Vector();
        // The first field takes the feedback content and the second the contact, in the order the
        // form added them.
        collect(form, TextInput2.class, fields);
        type(form, (TextInput2) fields.elementAt(0), "bigger buttons");
        type(form, (TextInput2) fields.elementAt(1), "alice@example.com");
        HeadlessDevice.key(Screen.KEY_LEFT_SOFT);
        assertEquals("\u63d0\u4ea4\u6210\u529f,\u611f\u8c22\u60a8\u7684\u53cd\u9988.|\u786e\u5b9a|", dialog());
        // Fresh stub data holds no feedback, so the new record sits at index 0; its type field
        // carries a value the test never typed.
        JSONObject stored = ShopStub.data().getJSONArray("feedback").getJSONObject(0);
        assertEquals("u10001 bigger buttons alice@example.com \u529f\u80fd\u610f\u89c1", stored.getString("pin") + " "
                + stored.getString("content") + " " + stored.getString("contact") + " " + stored.getString("type"));
    }

}
