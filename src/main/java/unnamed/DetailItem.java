package unnamed;

/**
 * A key and a title, shown together in a popup by ShowDetailListener.
 */
final class DetailItem {
    private final String key;
    private final String title;

    DetailItem(String key, String title) {
        this.key = key;
        this.title = title;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getTitle() {
        return this.title;
    }
}
