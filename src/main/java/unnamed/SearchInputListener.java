package unnamed;

/**
 * Searches for the text just typed into the home search box; an empty text searches nothing.
 */
final class SearchInputListener implements ActionListener {
    private HomeActivity owner;
    private final SearchInput input;

    SearchInputListener(HomeActivity owner, SearchInput input) {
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
