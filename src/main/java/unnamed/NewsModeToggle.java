package unnamed;

/**
 * Header button action of the home page's news section, the counterpart of CrazyBuyModeToggle.
 */
final class NewsModeToggle implements ActionListener {
    private final HomeActivity owner;
    private final LayoutContainer section;
    private final LayoutContainer list;
    private boolean open;

    NewsModeToggle(HomeActivity owner, LayoutContainer section, LayoutContainer list, boolean open) {
        this.owner = owner;
        this.section = section;
        this.list = list;
        this.open = open;
    }

    public final void onEvent(Event event) {
        open = !open;
        HomeConfig config = HomeActivity.getConfig(owner);
        if (!config.showSections) // until the first press both sections were open
            config.showCrazy = true;
        config.showSections = true;
        config.showNews = open;
        owner.bottomImage = ThemeLoader.getTheme().getDrawable(open ? "top" : "bottom");
        if (open) {
            HomeActivity.loadNews(owner);
        } else {
            list.removeAll();
            section.refreshLayout();
        }
    }
}
