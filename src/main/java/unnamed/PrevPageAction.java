/*
 * Moves the FavoritesPage one page back and reloads favorites with code 22; at page 1 or below, it
 * only pins the index to 1 and loads nothing.
 */
package unnamed;

final class PrevPageAction implements ActionListener {

    private FavoritesPage owner;

    PrevPageAction(FavoritesPage owner) {
        this.owner = owner;
    }

    public void onEvent(Event event) {
        FavoritesPage page;
        if (this.owner.getPageIndex() <= 1) {
            this.owner.setPageIndex(1);
        } else {
            (page = this.owner).setPageIndex(page
                    .getPageIndex() - 1);
            this.owner.loadFavorites(22);
        }
    }
}
