package unnamed;

/**
 * The row at the top of the home page that holds the search box and its button, laid out by its
 * SideLayout.
 */
final class SearchBar extends LayoutContainer {
    SearchBar(HomeActivity owner) {
    }
}
