package unnamed;

final class CounterIncrementListener implements ActionListener {
    private NewsListScreen counter;

    CounterIncrementListener(NewsListScreen counter) {
        this.counter = counter;
    }

    /**
     * Each event adds one to the screen counter and only then sets state 21.
     */
    public final void onEvent(Event event) {
        NewsListScreen screen;
        screen = this.counter;
        NewsListScreen.setCounter(screen,
                NewsListScreen.getCounter(screen) + 1);
        NewsListScreen.setState(this.counter, 21);
    }
}
