package unnamed;

import java.util.Vector;

/**
 * One suggestion from the "tip" array; its text is under the key "text".
 */
final class TipEntry {
    private final String text;

    private TipEntry(ConfigStore entry) {
        this.text = entry.getString("text");
    }

    /**
     * A null array gives null; entries keep the array order. The mode is passed as 0 and not read.
     */
    static Vector parseEntries(JsonArrayWrapper list, int mode) {
        if (list == null) {
            return null;
        }
        Vector entries = new Vector();
        for (int i = 0; i < list.length(); i++) {
            entries.addElement(new TipEntry(list.getJsonObject(i)));
        }
        return entries;
    }

    public final String getText() {
        return this.text;
    }
}
