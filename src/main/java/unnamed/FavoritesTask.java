package unnamed;

/**
 * The favourites page (FavoritesPage), row 2 of the account menu.
 */
public final class FavoritesTask extends TimedTask {
    public FavoritesTask() {
        setTaskClass(FavoritesPage.class);
    }
}
