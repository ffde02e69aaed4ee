package unnamed;

/**
 * The news list page (NewsListScreen): the page number to show and the row last opened.
 */
public final class PageArgs extends TimedTask {
    public int pageNumber;
    public byte selectedIndex;

    public PageArgs() {
        setTaskClass(NewsListScreen.class);
    }
}
