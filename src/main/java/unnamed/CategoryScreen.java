package unnamed;

import java.util.Vector;

/**
 * The category browser, a root page: the categories of one level, asked for with "category" by
 * the parent's code ("0" for the top). Selecting a category opens its sub-categories, selecting a
 * leaf opens its ware list in the browser; the right soft key goes up a level, at the top it exits.
 */
public class CategoryScreen extends MainWindow implements ResponseListener, ActionListener {
    private LayoutContainer listPanel;
    /** The categories opened from the top down; the last one's children are shown. */
    private final Vector path = new Vector();
    private Vector entries;
    private Form list;

    public final void onEvent(TimedTask task) {
    }

    public final void onClose() {
        addNorthTitle(0, "\u5206\u7C7B");
        listPanel = getCenterPanel();
        listPanel.setLayout(new BorderLayout());
        load();
    }

    /** Asks for the children of the last opened category and sets the right soft key's text. */
    private void load() {
        getMenu().setCommand(3, getParent(this) != null ? "\u4E0A\u4E00\u7EA7" : "\u9000\u51FA", new ExitListener(this));
        getMenu().update();
        HttpRequest request = new HttpRequest();
        request.setName("category");
        request.setPostMethod(true);
        request.attachHandler(this);
        getHttpManager().send(request);
    }

    public final void fillRequest(PropertyListener request) {
        request.setProperty("code", getParent(this) != null ? getParent(this).getCode() : "0");
    }

    public final void onResponse(HttpTransfer transfer) {
        ConfigStore data = transfer.getStore();
        entries = data == null ? null : CategoryEntry.parseList(data.getList("category"));
        listPanel.removeAll();
        if (entries == null || entries.size() == 0) {
            listPanel.add("North", new TextLabel("\u6682\u65E0\u6570\u636E"));
        } else {
            list = new Form(entries);
            list.setRenderer(new StatusPanel(this));
            list.addListener(this);
            listPanel.add("Center", list);
            list.requestFocus();
        }
        listPanel.layoutNow();
    }

    public final void onFailure(HttpError error) {
    }

    /** A row was chosen: a leaf opens its wares (c1, c2: its level-one and level-two categories). */
    public final void onEvent(Event event) {
        CategoryEntry entry = (CategoryEntry) entries.elementAt(list.getSelectedIndex());
        if (entry.isLeaf()) {
            String c1 = path.size() > 0 ? ((CategoryEntry) path.elementAt(0)).getCode() : entry.getCode();
            String c2 = path.size() > 1 ? ((CategoryEntry) path.elementAt(1)).getCode() : entry.getCode();
            ApiClient.fetchWareList(c1, c2, entry.getCode());
        } else {
            path.addElement(entry);
            load();
        }
    }

    /** The category whose children are shown, or null at the top. */
    static CategoryEntry getParent(CategoryScreen screen) {
        return screen.path.isEmpty() ? null : (CategoryEntry) screen.path.lastElement();
    }

    /** Goes up one level. */
    static void showPrevious(CategoryScreen screen) {
        screen.path.removeElementAt(screen.path.size() - 1);
        screen.load();
    }
}
