/*
 * onClose builds the page, then loadFavorites either passes a cached JsonArrayWrapper for
 * pageIndex to showFavorites or sends a "favoriteList" POST handled by a FavoriteListListener.
 * showFavorites rebuilds the ware list and the button bar. The next button goes in later through
 * enableNextPage, either directly or after a FavoritePageListener probe. The static accessors let
 * those listeners read the page size, page number, buttons and cache, and set the cache.
 */
package unnamed;

import java.util.Vector;

/**
 * The user's favourite wares (My page row "我的收藏", task FavoritesTask), a page at a time with
 * previous and next buttons; pages already loaded are kept in an LruCache.
 */
public class FavoritesPage extends MainWindow {
    private LayoutContainer mainPanel;
    private LayoutContainer listPanel;
    private LayoutContainer southPanel;
    private Item prevButton;
    private Item nextButton;
    /**
     * Pages count from 1, so the previous button appears only from page 2 on.
     */
    private int pageIndex = 1;
    /**
     * A page holding exactly this many wares may have a successor, so showFavorites checks for
     * one.
     */
    private int pageSize = 5;
    /**
     * Stays null until setCache sets it; release clears it and drops it.
     */
    private LruCache cache;

    public final void onEvent(TimedTask task) {
    }

    public final void onClose() {
        setTitle("\u6211\u7684\u6536\u85cf");
        mainPanel = getCenterPanel();
        mainPanel.setLayout(new BorderLayout());
        listPanel = new LayoutContainer(new BorderLayout());
        listPanel.setScrollableY(true);
        mainPanel.add("Center", listPanel);
        southPanel = new LayoutContainer(new BorderLayout());
        southPanel.getStyle().setBgPainter(new PageItemPainter(this));
        mainPanel.add("South", southPanel);
        prevButton = new Item("\u4E0A\u4E00\u9875");
        prevButton.setActionListener(new PrevPageAction(this));
        nextButton = new Item("\u4E0B\u4E00\u9875");
        nextButton.setActionListener(new NextPageAction(this));
        // The first load goes forward (21), so a full first page makes showFavorites look for page
        // 2.
        loadFavorites(21);
    }

    /**
     * direction 21 moves forward, 22 backward. A cached page is shown at once; otherwise it is
     * requested, and both buttons stay disabled until the reply (a failure enables them again).
     */
    final void loadFavorites(int direction) {
        // Both buttons stay disabled while a page loads; showFavorites enables them again.
        prevButton.setEnabled(false);
        nextButton.setEnabled(false);
        HttpManager manager = getHttpManager();
        JsonArrayWrapper page;
        // A missing cache and a missing entry for pageIndex both lead to a request.
        if (cache == null || (page = (JsonArrayWrapper) cache.get(pageIndex)) == null) {
            HttpRequest request = new HttpRequest();
            request.setName("favoriteList");
            request.setPostMethod(true);
            request.attachHandler(new FavoriteListListener(this, direction, manager));
            manager.send(request);
        } else {
            showFavorites(page, direction, manager);
        }
    }

    final void showEmpty() {
        // Only the list area changes; the buttons keep whatever state they had.
        listPanel.removeAll();
        listPanel.add("North", new TextLabel("\u6682\u65E0\u6570\u636E"));
        mainPanel.layoutNow();
    }

    /**
     * Lists the page's wares. Previous shows past page 1; next shows when the page came backwards,
     * when the cached next page holds a ware, or when the page+1 probe finds one.
     */
    final void showFavorites(JsonArrayWrapper page, int direction, HttpManager manager) {
        Vector wares = OrderWare.parseList(page, 0);
        Form list = new Form(wares);
        list.setRenderer(new PriceItemPanel(this));
        // The listener looks up the chosen ware by index in this same vector.
        list.addListener(new FavoriteSelectListener(this, wares, list));
        listPanel.removeAll();
        listPanel.add("Center", list);
        list.requestFocus();
        // The bar is emptied so that each page adds its buttons again; next is added only through
        // enableNextPage.
        southPanel.removeAll();
        prevButton.setEnabled(true);
        nextButton.setEnabled(true);
        // For example, page 1 shows no previous button and page 2 shows it at West.
        if (pageIndex > 1) {
            southPanel.add("West", prevButton);
        }
        mainPanel.layoutNow();
        JsonArrayWrapper next;
        if (direction == 22) {
            enableNextPage(this);
        } else if (wares.size() == pageSize) {
            // A cached next page that is empty does not count, so the probe is sent.
            if (cache != null && (next = (JsonArrayWrapper) cache.get(pageIndex + 1)) != null && next.length() > 0) {
                enableNextPage(this);
            } else {
                HttpRequest probe = new HttpRequest();
                probe.setName("favoriteList");
                probe.setPostMethod(true);
                probe.attachHandler(new FavoritePageListener(this));
                manager.send(probe);
            }
        }
    }

    final int getPageIndex() {
        return pageIndex;
    }

    final void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public final void release() {
        if (cache != null) {
            cache.clear();
            cache = null;
        }
        super.release();
    }

    static int getPageSize(FavoritesPage page) {
        return page.pageSize;
    }

    static int getPage(FavoritesPage page) {
        return page.pageIndex;
    }

    static Item getPrevIndicator(FavoritesPage page) {
        return page.prevButton;
    }

    static Item getNextIndicator(FavoritesPage page) {
        return page.nextButton;
    }

    static LruCache getCache(FavoritesPage page) {
        return page.cache;
    }

    static void setCache(FavoritesPage page, LruCache cache) {
        page.cache = cache;
    }

    static void enableNextPage(FavoritesPage page) {
        page.southPanel.add("East", page.nextButton);
        page.mainPanel.layoutNow();
    }
}
