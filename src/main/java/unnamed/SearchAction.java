package unnamed;

/**
 * Searches for the text of the home search box, from its search button or from the box itself;
 * an empty text searches nothing.
 */
final class SearchAction implements ActionListener {
    private final SearchInput input;

    SearchAction(HomeActivity owner, SearchInput input) {
        this.input = input;
    }

    public final void onEvent(Event event) {
        String keyword = input.getText();
        if (!StringUtil.isEmpty(keyword)) {
            ApiClient.searchProducts(keyword);
        }
    }
}
