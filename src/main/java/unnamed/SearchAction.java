package unnamed;

/**
 * The home page's search button: searches for the text in the search box, if there is any.
 */
final class SearchAction implements ActionListener {
    private HomeActivity owner;
    private final SearchInput input;

    SearchAction(HomeActivity owner, SearchInput input) {
        this.owner = owner;
        this.input = input;
    }

    public final void onEvent(Event event) {
        String keyword = input.getText();
        if (!StringUtil.isEmpty(keyword)) {
            ApiClient.searchProducts(keyword);
        }
    }
}
