package unnamed;

/**
 * Key set view of a ChainedHashMap.
 */
final class KeySetView extends BaseCollection {
    private ChainedHashMap source;

    /**
     * The byte argument only tells this constructor apart and is ignored.
     */
    private KeySetView(ChainedHashMap map, byte unused) {
        this.source = map;
    }

    /**
     * Returns an iterator over the keys of the backing map.
     *
     * @return a cursor over the keys
     */
    public final Iterator getSource() {
        // Keys come straight from the map's own iterator; this view holds no copy, so map changes
        // show through.
        return this.source.newKeyIterator();
    }

    /**
     * Returns the number of entries in the backing map.
     *
     * @return the number of elements in this collection
     */
    public final int getCount() {
        // Reads the map's size field on every call, so it always matches the current map.
        return this.source.size;
    }

    /**
     * Returns <code>true</code> if the backing map contains the given key.
     *
     * @param key element whose presence in this collection is to be tested
     *
     * @return <code>true</code> if this collection contains the specified
     *         element
     */
    public final boolean contains(Object key) {
        return this.source.containsKey(key);
    }

    /**
     * Removes the entry with the given key from the backing map.
     *
     * @param key element to be removed from this collection, if present
     *
     * @return <tt>true</tt> if an entry was removed
     */
    public final boolean remove(Object key) {
        // A null result from removeEntry means no entry had that key, reported as false.
        return this.source.removeEntry(key) != null;
    }

    /**
     * Removes all entries from the backing map.
     */
    public final void clear() {
        this.source.clear();
    }

    KeySetView(ChainedHashMap map) {
        this(map, (byte) 0);
    }
}
