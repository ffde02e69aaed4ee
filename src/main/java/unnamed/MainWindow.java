/*
 * Base screen laid out with BorderLayout. It has a center panel for subclass content and a bottom
 * CommandBar whose menu entries depend on Session.isLoggedIn. addNorthTitle can add a north title
 * with a row of four tab items. The screen also owns an HttpManager, built on first use, and a
 * list of HttpExecutor disposables. The manager and this screen's LoadingIndicator are both
 * registered there. release() detaches every registered executor, then empties the component tree.
 * Subclasses supply onEvent and onClose.
 */
package unnamed;

import java.util.Vector;

public abstract class MainWindow extends Screen {
    /**
     * Subclasses place content here through getCenterPanel. The screen itself is set not
     * scrollable, so any scrolling must come from what is placed inside.
     */
    private LayoutContainer centerPanel;
    private TitleLabel titleLabel;
    private CommandBar menu;
    /**
     * Null after release(); addDisposable then drops new entries instead of failing.
     */
    private Vector disposables;
    private HttpManager httpManager;

    public MainWindow() {
        this.disposables = new Vector();
        this.setLayout(new BorderLayout());
        this.setScrollable(false);
        this.centerPanel = new LayoutContainer();
        this.add("Center", this.centerPanel);
        LayoutContainer bottomPanel = new LayoutContainer();
        this.add("South", bottomPanel);
        this.menu = new CommandBar(bottomPanel);
        Vector items = new Vector();
        // The login-dependent entries are chosen once, here in the constructor, from the session
        // state at that moment.
        if(Session.isLoggedIn()) {
            items.addElement(new LogoutAction(this, "\u9000\u51fa\u767b\u5f55"));
        } else {
            items.addElement(new OpenPageAction(this, "\u767b\u5f55"));
            items.addElement(new OpenRegisterAction(this, "\u6ce8\u518c"));
        }

        items.addElement(new OpenFeedbackAction(this, "\u610f\u89c1\u53cd\u9988"));
        items.addElement(new HelpAction(this, "\u5e2e\u52a9"));
        items.addElement(new OpenInfoAction(this, "\u5173\u4e8e"));
        items.addElement(new CloseAction(this, "\u9000\u51fa"));
        this.menu.setMenu(1, "\u83dc\u5355", items);
        // The four root pages get an exit command, every other screen a back command.
        if(Navigator.isRoot(this)) {
            this.menu.setCommand(3, "\u9000\u51fa", new CloseListener(this));
        } else {
            this.menu.setCommand(3, "\u540e\u9000", new BackAction(this));
        }
        this.menu.update();
    }

    /**
     * Each call builds a new North panel and overwrites titleLabel. The root pages call it; under
     * the title sit the tabs of the four root pages (home, categories, search, My page).
     */
    protected final void addNorthTitle(int titleType, String title) {
        LayoutContainer northPanel = new LayoutContainer();
        this.add("North", northPanel);
        this.titleLabel = TitleLabel.create(northPanel, titleType, title);
        LayoutContainer tabs = new LayoutContainer(new GridLayout(1, 4));
        String[] labels = {"\u9996\u9875", "\u5206\u7c7b", "\u641c\u7d22", "\u6211\u7684"};
        ActionListener[] actions = {new OpenHomeAction(), new OpenCategoryAction(), new OpenSearchPageAction(), new OpenMyPageAction()};
        // Tab i gets labels[i] and actions[i], so both arrays must keep four entries to match the
        // loop bound and GridLayout(1, 4).
        for(int i = 0; i < 4; ++i) {
            Item tab = new Item(labels[i]);
            tab.setActionListener(actions[i]);
            tabs.add(tab);
        }
        northPanel.add("South", tabs);
    }

    protected final LayoutContainer getCenterPanel() {
        return this.centerPanel;
    }

    protected final CommandBar getMenu() {
        return this.menu;
    }

    public abstract void onEvent(TimedTask task);

    public abstract void onClose();

    protected void release() {
        // Every registered executor is detached, including the HttpManager and any
        // LoadingIndicator built for this screen. Then the list is set to null.
        for(int i = 0; i < this.disposables.size(); ++i) {
            HttpExecutor task;
            (task = (HttpExecutor)this.disposables.elementAt(i)).detach();
        }

        this.disposables = null;
        this.releaseTree(this);
        System.gc();
    }

    protected final void releaseTree(LayoutContainer component) {
        if(component != null) {
            // Depth-first: each nested LayoutContainer is emptied before its parent calls
            // removeAll, so every level loses its children. Other children are only removed by
            // their parent. A null argument does nothing.
            if(component.getChildCount() > 0) {
                for(int i = 0; i < component.getChildCount(); ++i) {
                    Component child = component.getChild(i);
                    if(child instanceof LayoutContainer) {
                        this.releaseTree((LayoutContainer)child);
                    }
                }
            }

            component.removeAll();
        }
    }

    /**
     * The screen's one manager, built on first use and detached by release(). Its requests show
     * this screen's loading indicator.
     */
    public final HttpManager getHttpManager() {
        if(this.httpManager == null) {
            PagingParams params = new PagingParams();
            params.setListener(this);
            params.applyDefaults(1000);
            this.httpManager = new PushReceiver(params);
            this.addDisposable(this.httpManager);
        }

        return this.httpManager;
    }

    public final void addDisposable(HttpExecutor task) {
        if(this.disposables != null) {
            this.disposables.addElement(task);
        }

    }
}
