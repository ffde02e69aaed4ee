/*
 * Builds a user page as a scrollable column: a header area chosen by login state, then a four-row
 * icon menu. A logged-in session with a known user class shows its details at once. Otherwise a
 * loading label is shown and a userInfo request is sent, and its callback receives the same panels
 * and label. A session without a login gets a prompt with login and register buttons. showUserInfo
 * fills the detail labels and refreshes the menu and the center panel.
 */
package unnamed;

public class MyJdPage extends MainWindow {

    /**
     * The window's center panel, set in onClose. showUserInfo revalidates it, so onClose must run
     * before showUserInfo is called.
     */
    private LayoutContainer mainPanel;
    /**
     * Assigned near the end of onClose, after the header is built.
     */
    private Form menuList;
    private final String notLoggedInText = "\u60A8\u5C1A\u672A\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55";
    private final String loginText = "\u767B\u5F55";
    private final String registerText = "\u6CE8\u518C";
    private final String logoutText = "\u6CE8\u9500";
    private final String loadingText = "\u6B63\u5728\u52A0\u8F7D\u4E2D...";
    private final String busyText = "\u670D\u52A1\u5668\u7E41\u5fd9\uFF0C\u8BF7\u7a0D\u540e\u518d\u91cd\u8bd5 ";

    /**
     * The menu rows, each a label and a resource image path, shown in this order by the list built
     * in onClose, which starts with row 0 selected.
     */
    private final NamedValue[] menuItems = new NamedValue[] {
        new NamedValue(this, "\u7ad9\u5185\u6d88\u606f", "/my_message.png"),
        new NamedValue(this, "\u6211\u7684\u8ba2\u5355", "/my_order.png"),
        new NamedValue(this, "\u6211\u7684\u6536\u85cf", "/my_collect.png"),
        new NamedValue(this, "\u5546\u54c1\u8bc4\u4ef7", "/my_evaluate.png")
    };

    private final String nickNameKey = "unickName";
    private final String scoreKey = "score";
    private final String balanceKey = "balance";
    private final String classKey = "uclass";

    private final String greetingSuffix = " \u60A8\u597D!";
    private final String scoreLabel = "\u79EF\u5206: ";
    private final String balanceLabel = "\u4F59\u989D: ";

    public final void onEvent(TimedTask task) {

    }

    public MyJdPage() {

    }

    /**
     * Opens the login page by pushing a LoginTask. It is static, so it needs no page instance.
     */
    protected static void openLoginPage() {
        Navigator.pushPage(new LoginTask());
    }

    /**
     * Builds the page content: title, center panel setup, header area, then the menu list. All of
     * these are stacked in one container that is added to the center panel last.
     */
    public final void onClose() {
        {
            addNorthTitle(0, "\u6211\u7684\u4EAC\u4E1C");
            mainPanel = getCenterPanel();
            mainPanel.setLayout(new StackLayout(2));
            mainPanel.setScrollableY(true);
            MyJdPage page = this;
            LayoutContainer container = new LayoutContainer(new StackLayout(2));
            LayoutContainer containerCopy = container;
            // Called on the new container while it is still empty.
            page.releaseTree(container);
            {
                System.gc();
                // Both values equal the default font height. lineHeight sets the logout button's
                // side margins, and fontHeight sets the container padding.
                int lineHeight = 1 * FontHandle.getDefault().getHeight();
                int fontHeight = FontHandle.getDefault().getHeight();
                // The branch decides the header contents: the session details and a logout button,
                // or a not-logged-in prompt with login and register buttons.
                if(Session.isLoggedIn()) {
                    container.setLayout(new StackLayout(2));
                    // The logged-in header takes half a font height of padding in the first slot.
                    // With a 16-pixel font that is 8, against 16 in the other branch.
                    container.getStyle().setPadding(fontHeight / 2, 0, 0, 0);
                    ColorButton logout;
                    (logout = new ColorButton("\u6ce8\u9500")).setOnClick(
                    new DisplayToggleAction(page, logout));
                    LayoutContainer infoPanel = new LayoutContainer(new StackLayout(2));
                    LayoutContainer buttonPanel;
                    (buttonPanel = new LayoutContainer(new BorderLayout())).add("East", logout);
                    // With a 20-pixel font the margins are 0, 20, 1 and 10.
                    logout.setMargins(0, lineHeight, 1, lineHeight / 2);
                    {
                        infoPanel.removeAll();
                        System.gc();
                        // A non-empty user class means the session details are already present, so
                        // they are shown at once. Otherwise a loading label stands in and a
                        // userInfo request goes out, carrying both panels and the label to
                        // UserInfoCallback.
                        if(!StringUtil.isEmpty(Session.getInstance().getUserClass())) {
                            page.showUserInfo(Session.getInstance(), infoPanel, buttonPanel);
                        } else {
                            TextLabel loadingLabel;
                            loadingLabel = new TextLabel("\u6b63\u5728\u52a0\u8f7d\u4e2d...");
                            loadingLabel.getStyle().setAlignment(0);
                            infoPanel.add(loadingLabel);
                            HttpRequest request;
                            (request = new HttpRequest()).setName("userInfo");
                            request.setParams(Session.getQueryParams());
                            request.setReplyType(1000);
                            request.attachHandler(new UserInfoCallback(page, infoPanel, buttonPanel, loadingLabel));
                            request.enableCache(true);
                            page.getHttpManager().send(request);
                        }
                    }
                    // Both panels go into the container at once, even while loading, so the
                    // request's callback works on panels that are already placed.
                    containerCopy.add((Component) infoPanel);
                    containerCopy.add((Component) buttonPanel);
                } else {
                    container.getStyle().setPadding(fontHeight, fontHeight, 0, 0);
                    Component textLabel;
                    (textLabel = new TextLabel("\u60A8\u5C1A\u672A\u767B\u5F55\uFF0C\u8BF7\u5148\u767B\u5F55")).getStyle().setAlignment(0);
                    textLabel.setFocusable(false);
                    ColorButton loginButton;
                    (loginButton = new ColorButton("\u767B\u5F55")).setOnClick(new LoginButtonAction(page));
                    ColorButton registerButton;
                    (registerButton = new ColorButton("\u6ce8\u518c")).setOnClick(
                    new RegisterButtonAction(page));
                    // The login button's padding is zeroed before its preferred width is measured
                    // below.
                    loginButton.setPadding(0, 0, 0, 0);
                    int inset;
                    // inset is one sixth of the gap between half the screen width and the login
                    // button's preferred width. For example, a 240-pixel screen and a 60-pixel
                    // button give (120 - 60) / 6 = 10. If the button is at least half the screen
                    // wide, inset is zero or less and both buttons keep their current spacing.
                    if((inset = (Device.getInstance().getScreenWidth()
                                    / 2 - loginButton.getPreferredSize().getWidth())
                                    / 6) > 0) {
                        // The last two padding values are read from the button's style at indices
                        // 0 and 2 before the call takes effect. The register button uses the inset
                        // measured on the login button.
                        loginButton.setPadding(inset, inset, loginButton.getStyle().getPadding(0),
                                loginButton.getStyle().getPadding(2));
                        registerButton.setPadding(inset, inset,
                                registerButton.getStyle().getPadding(0),
                                registerButton.getStyle().getPadding(2));
                        // With inset 10 the margins are 10, 10, 0 and 5 for both buttons.
                        loginButton.setMargins(inset, inset, 0, inset / 2);
                        registerButton.setMargins(inset, inset, 0, inset
                                                          / 2);
                    }
                    LayoutContainer buttonPanel;
                    (buttonPanel = new LayoutContainer(new BorderLayout())).add("West",
                            loginButton);
                    buttonPanel.add("East", registerButton);
                    containerCopy.add(textLabel);
                    containerCopy.add((Component) buttonPanel);
                }
            }
            {
                // The container gets a BoxPainter as its layout hint once either branch has filled
                // it.
                containerCopy.getStyle().setLayoutHint(
                    new BoxPainter(containerCopy, false, false));
                NamedValue[] items = page.menuItems;
                IconRowPanel painter = new IconRowPanel(page);
                {
                    Form listBox;
                    (listBox = new Form(items)).getStyle().setAlignment(0);
                    listBox.setItemPainter(painter);
                    listBox.setSelectedIndex(0);
                    listBox.setWrapAround(true);
                    listBox.setOnSelect(new TabDispatchAction(page, listBox));
                    page.menuList=listBox;
                }
                containerCopy.add(page.menuList);
                page.mainPanel.add((Component) containerCopy);
                // Revalidating lays out the newly added container inside the scrollable panel.
                page.mainPanel.revalidate();
            }
        }
    }

    /**
     * Fills infoPanel with a greeting and a row of score and balance, and puts the user class on
     * the West side of buttonPanel, opposite the logout button on the East side.
     */
    protected final void showUserInfo(Session userInfo, 
            LayoutContainer infoPanel, LayoutContainer buttonPanel) {
        TextLabel greetingView;
        (greetingView = new TextLabel("")).getStyle().setAlignment(0);
        TextLabel classView;
        (classView = new TextLabel("")).getStyle().setAlignment(0);
        TextLabel scoreView;
        (scoreView = new TextLabel("")).getStyle().setAlignment(0);
        TextLabel balanceView;
        (balanceView = new TextLabel("")).getStyle().setAlignment(0);
        // The text is built by string concatenation, so a null nickname, score or balance appears
        // as the word null.
        greetingView.setText(userInfo.getNickName() + greetingSuffix);
        classView.setText(userInfo.getUserClass());
        scoreView.setText(scoreLabel + userInfo.getScore());
        balanceView.setText(balanceLabel + userInfo.getBalance());
        // Each label's first two margin values are set to 0. Score and balance copy greetingView's
        // values at indices 1 and 3, which are read before each call. classView gets one font
        // height as its second value and keeps its own values at 1 and 3.
        greetingView.getStyle().setMargin(0, 0, greetingView.getStyle().getMargin(1),
                greetingView.getStyle().getMargin(3));
        scoreView.getStyle().setMargin(0, 0, greetingView.getStyle().getMargin(1),
                greetingView.getStyle().getMargin(3));
        balanceView.getStyle().setMargin(0, 0, greetingView.getStyle().getMargin(1),
                greetingView.getStyle().getMargin(3));
        classView.getStyle().setMargin(0, FontHandle.getDefault().getHeight(),
                classView.getStyle().getMargin(1), classView.getStyle().getMargin(3));
        // All four labels take greetingView's padding values at indices 1 and 3 as their last two
        // values, after two zeros.
        greetingView.getStyle().setPadding(0, 0, greetingView.getStyle().getPadding(1),
                greetingView.getStyle().getPadding(3));
        scoreView.getStyle().setPadding(0, 0, greetingView.getStyle().getPadding(1),
                greetingView.getStyle().getPadding(3));
        balanceView.getStyle().setPadding(0, 0, greetingView.getStyle().getPadding(1),
                greetingView.getStyle().getPadding(3));
        classView.getStyle().setPadding(0, 0, greetingView.getStyle().getPadding(1),
                greetingView.getStyle().getPadding(3));
        infoPanel.add(greetingView);
        LayoutContainer statsPanel;
        (statsPanel = new LayoutContainer(new StackLayout(1))).add(scoreView);
        statsPanel.add(balanceView);
        infoPanel.add((Component) statsPanel);
        buttonPanel.add("West", classView);
        // menuList is still null when this runs from onClose, because onClose assigns it only
        // after the header is built.
        if(menuList != null) {
            menuList.repaint();
        }
        mainPanel.revalidate();
    }
}
