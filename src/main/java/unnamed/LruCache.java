/*
 * Maps int indexes to objects in a Hashtable and removes one entry, chosen by index arithmetic,
 * once more than capacity (3) entries are held.
 */
package unnamed;

import java.util.Hashtable;

public final class LruCache {

    public final synchronized void put(int index, Object value, int direction) {
        Integer key = new Integer(index);
        this.entries.put(key, value);
        if (this.entries.size() > this.capacity) {
            Integer evict = null;
            // Code 21 removes the key capacity below the new index, code 22 the key capacity above
            // it, and any other code removes nothing. Example: holding 1, 2 and 3, putting 4 with
            // 21 removes 1; if that key is absent, the size stays above 3.
            switch (direction) {
                case 21:
                    evict = new Integer(index - this.capacity);
                    break;
                case 22:
                    evict = new Integer(index + this.capacity);
                    break;
                default:
                    break;
            }
            if (evict != null) {
                this.entries.remove(evict);
                System.gc();
            }
        }
    }

    public final Object get(int index) {
        return this.entries.get(new Integer(index));
    }

    public final void clear() {
        this.entries.clear();
        System.gc();
    }

    private Hashtable entries;
    private int capacity;

    public LruCache() {
        this.entries = new Hashtable();
        this.capacity = 3;
    }
}
