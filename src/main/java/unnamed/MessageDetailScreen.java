/*
 * onEvent stores the task, and onClose builds the page and sends one "messageDetail" request. Its
 * MessageDetailListener reaches back through the static accessors. When the task still holds the
 * message, the order view is built at once; otherwise it is built when the reply arrives. The ware
 * view is created empty, placed last by buildOrderView and filled by buildPage.
 */
package unnamed;

/**
 * One in-site message: its name, date and text, its order (which opens the order detail) and
 * its ware (which opens in the browser). The message comes from the task, or from the server
 * when the task kept only its id; the ware always comes from the server ("messageDetail").
 */
public class MessageDetailScreen extends MainWindow {
    private MessageDetailTask model;
    private MessageInfo detail;
    private ConfigStore orderJson;
    private LayoutContainer page;
    private LayoutContainer wareView;

    public final void onEvent(TimedTask task) {
        model = (MessageDetailTask) task;
    }

    public final void onClose() {
        setTitle("\u7ad9\u5185\u6d88\u606f");
        page = getCenterPanel();
        page.setLayout(new StackLayout(2));
        page.setScrollableY(true);
        wareView = new LayoutContainer(new StackLayout(2));
        detail = model.getContent();
        // A task that went through onTriggered keeps only the id in its name, so detail is null
        // and the listener is told to build the message.
        String msgId = detail != null ? detail.getMsgId() : model.getName();
        if (detail != null) {
            buildOrderView();
        }
        HttpRequest request = new HttpRequest();
        request.setName("messageDetail");
        request.attachHandler(new MessageDetailListener(this, msgId, detail == null, wareView));
        getHttpManager().send(request);
    }

    /**
     * Removes everything first, so a rebuild after the reply replaces the rows instead of
     * duplicating them; wareView goes last so the ware button follows the order.
     */
    private void buildOrderView() {
        page.removeAll();
        TextLabel name = new TextLabel(detail.getMsgName());
        name.getStyle().setBgColor(14408667);
        page.add(name);
        String time = detail.getCreateTime();
        // A time longer than 10 characters keeps its first 10: a 19-character one shows characters
        // 0 to 9.
        if (time != null && time.length() > 10) {
            time = time.substring(0, 10);
        }
        page.add(new TextLabel(time == null ? "" : time));
        page.add(new EllipsizedTextArea(detail.getMsgBody()));
        if (!StringUtil.isEmpty(detail.getMsgCbody())) {
            page.add(new EllipsizedTextArea(detail.getMsgCbody()));
        }
        if (!StringUtil.isEmpty(detail.getOrdId())) {
            ColorButton order = new ColorButton("\u8ba2\u5355\u7f16\u53f7:" + detail.getOrdId());
            order.addListener(new OpenOrderListener(this));
            page.add(order);
        }
        page.add(wareView);
    }

    /** Shows the message's ware in target as a button that opens it. */
    final void buildPage(LayoutContainer target) {
        // Needs orderJson set by the listener; old content is removed so a second reply does not
        // add a second button.
        target.removeAll();
        ColorButton ware = new ColorButton(orderJson.getString("wname") + "  \uffe5"
                + orderJson.getString("jdPrice"));
        ware.addListener(new MessageClickListener(this, orderJson.getString("wareId")));
        target.add(ware);
        page.layoutNow();
    }

    static void setDetail(MessageDetailScreen p, MessageInfo detail) {
        p.detail = detail;
    }

    static MessageInfo getDetail(MessageDetailScreen p) {
        return p.detail;
    }

    static MessageDetailTask getModel(MessageDetailScreen p) {
        return p.model;
    }

    static void callBuildOrderView(MessageDetailScreen p) {
        p.buildOrderView();
    }

    /**
     * Returns the screen itself, typed as Screen, for the listener's layout call.
     */
    static Screen getOwner(MessageDetailScreen p) {
        return p;
    }

    static void setOrderJson(MessageDetailScreen p, ConfigStore json) {
        p.orderJson = json;
    }

    static ConfigStore getOrderJson(MessageDetailScreen p) {
        return p.orderJson;
    }

    static LayoutContainer getPage(MessageDetailScreen p) {
        return p.page;
    }
}
