package unnamed;

import java.util.Vector;

/**
 * The flash-sale section's "more" button: keeps the section's lists in the home page's
 * HomeConfig and opens the list of every flash-sale ware.
 */
final class CrazyMoreListener implements ActionListener {
    private final HomeActivity owner;
    private final Vector wares;
    private final Vector titles;

    CrazyMoreListener(HomeActivity owner, Vector wares, Vector titles) {
        this.owner = owner;
        this.wares = wares;
        this.titles = titles;
    }

    public final void onEvent(Event event) {
        HomeConfig config = HomeActivity.getConfig(owner);
        config.hasCache = true;
        config.crazyList = wares;
        config.crazyTitles = titles;
        CrazyBuyTask page = new CrazyBuyTask();
        page.items = wares;
        Navigator.pushPage(page);
    }
}
