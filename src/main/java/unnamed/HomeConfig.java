package unnamed;

import java.util.Vector;

/**
 * The home page (HomeActivity) and what it keeps while other pages cover it: which sections are
 * open and the lists already loaded.
 */
public final class HomeConfig extends TimedTask {
    public boolean showCrazy;
    public boolean showNews;
    public boolean showSections;
    /** Set when the lists below were saved. */
    public boolean loaded;
    /** Set when the crazy-buy lists are saved too. */
    public boolean hasCache;
    public int mode;
    public Vector newsList;
    public Vector newsTitles;
    public Vector crazyList;
    public Vector crazyTitles;
    private ConfigStore config;

    public HomeConfig() {
        setTaskClass(HomeActivity.class);
    }

    /** The configuration the start screen received for the home page. */
    public final void setConfig(ConfigStore config) {
        this.config = config;
    }
}
