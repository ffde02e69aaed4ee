package unnamed;

/**
 * Fills a newly built home page: it takes back the lists its HomeConfig saved, then shows each
 * open section, from those lists or from the server.
 */
final class InitialLoadTask implements Runnable {
    private final HomeActivity owner;

    InitialLoadTask(HomeActivity owner) {
        this.owner = owner;
    }

    public final void run() {
        // The page's own thread hands the work to the event thread, which builds and shows the page.
        if (!Device.getInstance().isDispatchThread()) {
            Device.getInstance().enqueue(this);
            return;
        }
        HomeConfig config = HomeActivity.getConfig(owner);
        if (config.loaded) {
            HomeActivity.setNewsList(owner, config.newsList);
            HomeActivity.setNewsTitles(owner, config.newsTitles);
        }
        if (config.hasCache) {
            HomeActivity.setCrazyList(owner, config.crazyList);
            HomeActivity.setCrazyTitles(owner, config.crazyTitles);
        }
        if (!config.showSections || config.showCrazy) {
            HomeActivity.loadCrazyBuy(owner);
        }
        if (!config.showSections || config.showNews) {
            HomeActivity.loadNews(owner);
        }
    }
}
