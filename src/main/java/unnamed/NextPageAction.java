/*
 * On each event, moves the FavoritesPage one page forward with no upper bound check and reloads
 * favorites with code 21.
 */
package unnamed;

final class NextPageAction implements ActionListener {

    private FavoritesPage owner;

    NextPageAction(FavoritesPage owner) {
        this.owner = owner;
    }

    public void onEvent(Event event) {
        FavoritesPage page;
        (page = this.owner).setPageIndex(page
                .getPageIndex() + 1);
        this.owner.loadFavorites(21);
    }
}
