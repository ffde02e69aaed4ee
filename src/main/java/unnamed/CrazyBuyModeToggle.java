package unnamed;

/**
 * Header button action of the home page's flash-sale section: closes an open section (its list
 * is emptied) and opens a closed one (the list is shown again, loaded if need be). The state is
 * kept in the page's HomeConfig, so a rebuilt home page shows the section the same way.
 */
final class CrazyBuyModeToggle implements ActionListener {
    private final HomeActivity owner;
    private final LayoutContainer section;
    private final LayoutContainer list;
    private boolean open;

    CrazyBuyModeToggle(HomeActivity owner, LayoutContainer section, LayoutContainer list, boolean open) {
        this.owner = owner;
        this.section = section;
        this.list = list;
        this.open = open;
    }

    public final void onEvent(Event event) {
        open = !open;
        HomeConfig config = HomeActivity.getConfig(owner);
        if (!config.showSections) // until the first press both sections were open
            config.showNews = true;
        config.showSections = true;
        config.showCrazy = open;
        owner.topImage = ThemeLoader.getTheme().getDrawable(open ? "top" : "bottom");
        if (open) {
            HomeActivity.loadCrazyBuy(owner);
        } else {
            list.removeAll();
            section.refreshLayout();
        }
    }
}
