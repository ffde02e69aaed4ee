package unnamed;

final class CounterIncrementListener implements ActionListener {
    private NewsListScreen counter;

    CounterIncrementListener(NewsListScreen counter) {
        this.counter = counter;
    }

    /**
     * Each event moves to the next page and loads it forward (21).
     */
    public final void onEvent(Event event) {
        NewsListScreen screen;
        screen = this.counter;
        NewsListScreen.setPageIndex(screen,
                NewsListScreen.getPageIndex(screen) + 1);
        NewsListScreen.loadPage(this.counter, 21);
    }
}
