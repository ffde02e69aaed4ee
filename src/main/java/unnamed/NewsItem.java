package unnamed;

import java.util.Vector;

/**
 * One news entry, from the "jdnewsList" rows (mode 0) or the "jdNews" detail (mode 1). Both
 * modes read the same keys; a missing key leaves its value null.
 */
public final class NewsItem {
    private Integer id;
    private String title;
    private String content;
    private String url;

    private NewsItem(ConfigStore item) {
        this.id = item.getInteger("id");
        this.title = item.getString("title");
        this.content = item.getString("content");
        this.url = item.getString("url");
    }

    /**
     * A null array gives null; rows keep the array order.
     */
    public static Vector parseList(JsonArrayWrapper list, int mode) {
        if (list == null) {
            return null;
        }
        Vector items = new Vector();
        for (int i = 0; i < list.length(); i++) {
            items.addElement(new NewsItem(list.getJsonObject(i)));
        }
        return items;
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getUrl() {
        return this.url;
    }
}
