/*
 * Map decorator over a ChainedHashMap that URL-encodes every stored value as UTF-8; lookups, size,
 * key set, equality and hashing all go straight to the inner map, so get returns the encoded text,
 * not the text that was put.
 */
package unnamed;

public final class CharsetWrapper implements SimpleMap {
    private SimpleMap delegate = new ChainedHashMap();

    private final String charset;

    public final boolean containsKey(Object key) {
        return delegate.containsKey(key);
    }

    public final boolean equals(Object obj) {
        return delegate.equals(obj);
    }

    public final Object get(Object key) {
        return delegate.get(key);
    }

    public final int hashCode() {
        return delegate.hashCode();
    }

    public final SizedCollection keySet() {
        return delegate.keySet();
    }

    // values are URL-encoded before they are stored
    public final Object put(Object key, Object value) {
        // The value must be a String, or the cast throws ClassCastException before anything is
        // stored.
        String str = UrlEncoder.encode((String) value,
                charset);
        return delegate.put(key, str);
    }

    public final int size() {
        return delegate.size();
    }

    public CharsetWrapper() {
        charset = "UTF-8";
    }

}
