package unnamed;

import java.util.Vector;

/**
 * The wares still to review (My page row "商品评价", task ReviewListTask): the wares of the user's
 * received orders without a review, asked for with "orderWares" a page at a time, with a next
 * button while a further page exists. Selecting a ware opens the review form.
 */
public class ProductCommentsPage extends MainWindow implements ResponseListener, ActionListener {
    private ReviewListTask holder;
    private LayoutContainer listPanel;
    private LayoutContainer southPanel;
    private Item nextButton;
    private int pageNo = 1;
    private int pageSize = 5;

    /** A page number kept in the task (the page a review was opened from) is shown again. */
    public final void onEvent(TimedTask task) {
        holder = (ReviewListTask) task;
        if (holder.pageNo > 0) {
            pageNo = holder.pageNo;
        }
    }

    public final void onClose() {
        setTitle("\u5546\u54C1\u8BC4\u4EF7");
        LayoutContainer main = getCenterPanel();
        main.setLayout(new BorderLayout());
        listPanel = new LayoutContainer(new BorderLayout());
        main.add("Center", listPanel);
        southPanel = new LayoutContainer(new BorderLayout());
        main.add("South", southPanel);
        nextButton = new Item("\u4E0B\u4E00\u9875");
        nextButton.setActionListener(this);
        load();
    }

    private void load() {
        listPanel.removeAll();
        southPanel.removeAll();
        HttpRequest request = new HttpRequest();
        request.setName("orderWares");
        request.setPostMethod(true);
        request.attachHandler(this);
        getHttpManager().send(request);
    }

    /** The next button. */
    public final void onEvent(Event event) {
        pageNo++;
        load();
    }

    public final void fillRequest(PropertyListener request) {
        request.setProperty("pagesize", String.valueOf(pageSize));
        request.setProperty("page", String.valueOf(pageNo));
    }

    /** Lists the page; a full page asks for the next one (PageInfoListener) to show next. */
    public final void onResponse(HttpTransfer transfer) {
        ConfigStore data = transfer.getStore();
        JsonArrayWrapper page;
        if (data == null || (page = data.getList("orderWares")) == null || page.length() <= 0) {
            listPanel.add("North", new TextLabel("\u6682\u65E0\u6570\u636E"));
            listPanel.layoutNow();
            return;
        }
        Vector wares = OrderWare.parseList(page, 0);
        Form list = new Form(wares);
        list.addListener(new SelectItemAction(this, wares, list));
        listPanel.add("Center", list);
        listPanel.layoutNow();
        list.requestFocus();
        if (wares.size() == pageSize) {
            HttpRequest probe = new HttpRequest();
            probe.setName("orderWares");
            probe.setPostMethod(true);
            probe.attachHandler(new PageInfoListener(this));
            getHttpManager().send(probe);
        }
    }

    public final void onFailure(HttpError error) {
    }

    static int getPageSize(ProductCommentsPage page) {
        return page.pageSize;
    }

    static int getPageNo(ProductCommentsPage page) {
        return page.pageNo;
    }

    static void showNextOnly(ProductCommentsPage page) {
        page.southPanel.add("East", page.nextButton);
        page.southPanel.layoutNow();
    }

    static ReviewListTask getTask(ProductCommentsPage page) {
        return page.holder;
    }

    /** Opens the review form for the ware. */
    static void adjustOrder(ProductCommentsPage page, OrderWare ware) {
        Navigator.pushPage(new CommentTask(ware));
    }
}
