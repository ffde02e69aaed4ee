package unnamed;

import java.util.Vector;

/**
 * One category of CategoryScreen's list, shown by StatusPanel: its name under "text", its id under
 * "code" ("0" stands for the top), and "leaf" when it has no sub-categories.
 */
final class CategoryEntry {
    private final String text;
    private final String code;
    private final boolean leaf;

    private CategoryEntry(ConfigStore entry) {
        this.text = entry.getString("text");
        this.code = entry.getString("code");
        this.leaf = "true".equals(entry.getString("leaf"));
    }

    /**
     * A null array gives null; entries keep the array order.
     */
    static Vector parseList(JsonArrayWrapper list) {
        if (list == null) {
            return null;
        }
        Vector entries = new Vector();
        for (int i = 0; i < list.length(); i++) {
            entries.addElement(new CategoryEntry(list.getJsonObject(i)));
        }
        return entries;
    }

    public final String getText() {
        return this.text;
    }

    public final String getCode() {
        return this.code;
    }

    public final boolean isLeaf() {
        return this.leaf;
    }
}
