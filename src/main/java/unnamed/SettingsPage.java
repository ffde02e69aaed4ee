package unnamed;

/**
 * The favourites page (FavoritesPage), row 2 of the account menu.
 */
public final class SettingsPage extends TimedTask {
    public SettingsPage() {
        setTaskClass(FavoritesPage.class);
    }
}
