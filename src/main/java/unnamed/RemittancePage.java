/*
 * A remittance confirmation form. onClose lays out labeled pickers and text inputs and adds a
 * submit command whose listener drives validateForm and submitPayment. validateForm checks five
 * text fields in order and warns about the first empty one. submitPayment posts confirmSubmitInfo
 * with the field texts and the codes for the chosen city and payment method. Those two choices are
 * held in cityIndex and paymentIndex, set through static setters, while the transfer method is
 * read from its picker at submit time. The order id comes from the opening task through onEvent.
 */
package unnamed;

public class RemittancePage extends MainWindow {

    private LayoutContainer mainPanel;
    private OptionPicker regionBox;
    private OptionPicker paymentBox;
    private OptionPicker transferMethodBox;
    private TextInput2 dateField;
    private TextInput2 serialField;
    private TextInput2 bankNameField;
    private TextInput2 amountField;
    private TextInput2 remarkField;
    /**
     * The picker shows cities[i], and submission sends cityCodes at the stored city index, so the
     * two arrays must keep the same length and order.
     */
    private String[] cities = {"\u5317\u4eac", "\u4e0a\u6d77", "\u5e7f\u5dde", "\u6210\u90fd"};
    /**
     * The chosen entry's text itself is sent as paymethod, not a code.
     */
    private String[] transferMethods = {"\u7f51\u4e0a\u8f6c\u5e10", "\u73b0\u91d1\u9001\u5b58", "\u67dc\u9762\u5361\u8f6c\u5b58", "ATM\u8f6c\u5e10"};
    /**
     * paymentCodes matches this array by index. For example, index 1 sends 206.
     */
    private String[] paymentMethods = {"\u90ae\u653f\u50a8\u84c4", "\u90ae\u5c40\u6c47\u6b3e"};
    private int[] cityCodes = {6, 3, 10, 4};
    private int[] paymentCodes = {205, 206};
    private String orderId;
    /**
     * Both indexes start at 0. Without a setter call, submission sends city code 6 and payment
     * code 205.
     */
    private int cityIndex;
    private int paymentIndex;
    /**
     * Half and a quarter of the default font height, used for field margins and padding. A
     * 16-pixel font gives 8 and 4.
     */
    private int halfWidth = FontHandle.getDefault().getHeight() / 2;
    private int quarterWidth = FontHandle.getDefault().getHeight() / 4;

    public RemittancePage() {
        
    }

    /**
     * Builds the form. The order of the add calls sets the on-screen order, with each label
     * followed directly by its styled field.
     */
    public final void onClose() {
        setTitle("\u90ae\u5c40\u6c47\u6b3e\u786e\u8ba4");
        mainPanel = getCenterPanel();
        mainPanel.getStyle().setBgColor(0xf0f0f0);
        mainPanel.setScrollableY(true);
        mainPanel.setLayout(new StackLayout(2));
        // Adds the submit command and refreshes the menu so it appears.
        getMenu().addCommand(1, "\u63d0\u4ea4", new RemittanceSubmitListener(this));
        getMenu().update();
        RemittancePage page = this;
        page.regionBox = new OptionPicker(page.cities);
        page.paymentBox = new OptionPicker(page.paymentMethods);
        page.transferMethodBox = new OptionPicker(page.transferMethods);
        page.regionBox
            .setOnChange(new ScrollChangeListener(page));
        page.paymentBox
            .setOnChange(new PaymentChangeListener(page));
        page.transferMethodBox
            .setOnChange(new NoOpChangeListener(page));
        page.dateField = new TextInput2();
        page.serialField = new TextInput2();
        page.serialField.setInputMode("123");
        page.bankNameField = new TextInput2();
        page.amountField = new TextInput2();
        page.amountField.setInputMode("123");
        page.remarkField = new TextInput2();
        page.mainPanel.add(createLabel("\u5730\u533a:"));
        page.mainPanel.add(page.styleField(page.regionBox));
        page.mainPanel.add(createLabel("\u652f\u4ed8\u65b9\u5f0f:"));
        page.mainPanel
            .add(page.styleField(page.paymentBox));
        page.mainPanel.add(createLabel("\u6c47\u6b3e\u65e5\u671f:"));
        page.mainPanel
            .add(page.styleField(page.dateField));
        page.mainPanel
            .add(createLabel("*\u4ea4\u6613\u6d41\u6c34\u53f7:"));
        page.mainPanel
            .add(page.styleField(page.serialField));
        page.mainPanel.add(createLabel("\u4ea4\u6613\u65b9\u5f0f:"));
        page.mainPanel
            .add(page.styleField(page.transferMethodBox));
        page.mainPanel.add(createLabel("\u4ea4\u6613\u884c\u540d:"));
        page.mainPanel
            .add(page.styleField(page.bankNameField));
        page.mainPanel
            .add(createLabel("*\u4ed8\u6b3e\u91d1\u989d:"));
        page.mainPanel
            .add(page.styleField(page.amountField));
        page.mainPanel.add(createLabel("\u6c47\u6b3e\u5907\u6ce8:"));
        page.mainPanel
            .add(page.styleField(page.remarkField));
    }

    private static TextLabel createLabel(String text) {
        TextLabel label;
        (label = new TextLabel(text)).getStyle().setAlignment(0);
        return label;
    }

    /**
     * Only text inputs get a border. Spacing is applied to the pressed and selected styles only,
     * and the default style keeps its own. With a 16-pixel font the margins are 4, 4, 8, 8 and the
     * padding is 1, 1, 4, 4.
     */
    private Component styleField(Component cmp) {
        if(cmp instanceof TextInput2) {
        	TextInput2 txt_cmp=(TextInput2)cmp;
            txt_cmp.setBordered(true);
        }
        cmp.getPressedStyle().setMargin(quarterWidth, quarterWidth, halfWidth,
                halfWidth);
        cmp.getSelectedStyle().setMargin(quarterWidth, quarterWidth, halfWidth,
                halfWidth);
        cmp.getPressedStyle().setPadding(1, 1, quarterWidth, quarterWidth);
        cmp.getSelectedStyle().setPadding(1, 1, quarterWidth, quarterWidth);
        return cmp;
    }

    /**
     * Checks date, serial number, bank name, amount and remark in that order. The first empty one
     * gets a warning dialog over the page, and false is returned, so at most one warning appears
     * per call. The pickers are not checked.
     */
    static boolean validateForm(RemittancePage page) {
        String warningTitle = "\u8b66\u544a";
        String okButton = "\u786e\u5b9a";
        RemittancePage pageRef = page;
        if(StringUtil.isEmpty(pageRef.dateField
                         .getText())) {
            ConfirmDialog.createWithButton(warningTitle,"\u8BF7\u586B\u5199\u6C47\u6B3E\u65E5\u671F!",okButton,pageRef);
        } else if(StringUtil.isEmpty(pageRef.serialField
                              .getText())) {
            ConfirmDialog.createWithButton(warningTitle,"\u8BF7\u586B\u5199\u6D41\u6C34\u53F7!",okButton,pageRef);
        } else if(StringUtil.isEmpty(pageRef.bankNameField
                              .getText())) {
            ConfirmDialog.createWithButton(warningTitle,"\u8BF7\u586B\u5199\u4EA4\u6613\u884C\u540D!",okButton,pageRef);
        } else if(StringUtil
                 .isEmpty(pageRef.amountField.getText())) {
              ConfirmDialog.createWithButton(warningTitle,"\u8BF7\u586B\u5199\u4ED8\u6B3E\u91D1\u989D!",okButton,pageRef);
        } else if(StringUtil
                 .isEmpty(pageRef.remarkField.getText())) {
              ConfirmDialog.createWithButton(warningTitle,"\u8BF7\u586B\u5199\u6C47\u6B3E\u5907\u6CE8!",okButton,pageRef);
        } else {
          return true;
        }
      
        return false;
    }

    /**
     * The opening task must be a RemittanceTask, or the cast throws ClassCastException.
     */
    public final void onEvent(TimedTask task) {
        orderId = RemittanceTask.getOrderId((RemittanceTask)task);
    }

    /**
     * Sends the id passed in, not the stored orderId. Each value is concatenated with an empty
     * string, so a null becomes the text null. The payment parameter is always "102".
     */
    static void submitPayment(RemittancePage page,String id) {
        RemittancePage pageRef=page;
        String orderIdRef=id;
        try {
            HttpRequest request;
            (request = new HttpRequest()).setPostMethod(true);
            request.setName("confirmSubmitInfo");
            request.setProperty("orderId",(Object) ("" + orderIdRef));
            request.setProperty("paymoney",(Object) ("" + pageRef.amountField
                               .getText()));
            // Codes are looked up with the stored indexes. An index outside an array throws, the
            // exception is caught below, and no request is sent.
            request.setProperty("selectpayment",(Object) ("" + pageRef.paymentCodes[pageRef.paymentIndex]));
            request.setProperty("bankname",(Object) ("" + pageRef.bankNameField.getText()));
            request.setProperty("paydate",(Object) ("" + pageRef.dateField.getText()));
            request.setProperty("paymethod",(Object) ("" + pageRef.transferMethods[pageRef.transferMethodBox.getSelectedIndex()]));
            request.setProperty("payorderid",(Object) ("" + pageRef.serialField.getText()));
            request.setProperty("payremark",(Object) ("" + pageRef.remarkField.getText()));
            request.setProperty("paycity",(Object) ("" + pageRef.cityCodes[pageRef.cityIndex]));
            request.setProperty("payment",(Object) "102");
            // PostalSubmitCallback receives the reply, and the page goes with it.
            request.attachHandler(new PostalSubmitCallback(pageRef));
            pageRef.getHttpManager()
                                      .send(request);
        } catch (Exception e) {
            if(Log.debugEnabled) {
                e.printStackTrace();
            }
        }
    }

    static String getOrderId(RemittancePage page) {
        return page.orderId;
    }

    /**
     * The index must stay within cityCodes, or submitPayment later fails without sending.
     */
    static void setCityIndex(RemittancePage page,int index) {
        page.cityIndex=index;
    }

    /**
     * The index must stay within paymentCodes, for the same reason as the city index.
     */
    static void setPaymentIndex(RemittancePage page,int index) {
        page.paymentIndex=index;
    }
}
