package unnamed;

import java.util.Vector;

/**
 * Loads the news item chosen in the home page's list; its detail page opens when it arrives.
 */
final class NewsSelectionListener implements ActionListener {
    private final HomeActivity owner;
    private final Form list;
    private final Vector news;

    NewsSelectionListener(HomeActivity owner, Form list, Vector news, Vector titles) {
        this.owner = owner;
        this.list = list;
        this.news = news;
    }

    public final void onEvent(Event event) {
        NewsItem item = (NewsItem) news.elementAt(list.getSelectedIndex());
        HomeActivity.loadNewsDetail(owner, item.getId().intValue());
    }
}
