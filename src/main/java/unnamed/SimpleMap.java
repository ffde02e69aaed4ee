package unnamed;

/**
 * A map from keys to data elements.
 */
public interface SimpleMap {
    /** Count of keys in map. */
    int size();

    /** Tests whether there's an entry in the map for the specified key. */
    boolean containsKey(Object atomKey);

    /** Retrieve a data element from the map. */
    Object get(Object key);

    /** Add or change an entry in the map. */
    Object put(Object key, Object data);

    /** Returns a SizedCollection view of the map keys so they can be iterated. */
    SizedCollection keySet();

    /** Compares the specified object with this map. */
    boolean equals(Object obj);

    /** Returns the hash code value for this map. */
    int hashCode();
}
