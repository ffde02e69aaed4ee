/*
 * Chain link of a hash table that stores a null key as the sentinel ChainedHashMap.NULL_KEY and
 * turns it back into null whenever the key is read, compared or printed. Equality and hashCode
 * combine the key and the value, in the way a map entry does.
 */
package unnamed;

final class HashEntry
implements Entry
{
    final Object key;
    final int hash;
    Object value;
    HashEntry next;

    HashEntry(int i, Object obj, Object obj1, HashEntry hashentry)
    {
        value = obj1;
        next = hashentry;
        key = obj;
        hash = i;
    }

    public final Object getKey()
    {
        return ChainedHashMap.unmaskNull(key);
    }

    public final Object getValue()
    {
        return value;
    }

    public final boolean equals(Object obj)
    {
        if(!(obj instanceof Entry))
            return false;
        Entry entry = (Entry)obj;
        Object obj1 = ChainedHashMap.unmaskNull(key);
        Object obj2 = entry.getKey();
        if(obj1 == obj2 || obj1 != null && obj1.equals(obj2))
        {
            obj1 = value;
            obj2 = entry.getValue();
            if(obj1 == obj2 || obj1 != null && obj1.equals(obj2))
                return true;
        }
        return false;
    }

    public final int hashCode()
    {
        // The sentinel key hashes as 0, so a null-key entry hashes on its value alone; null mapped
        // to null gives 0.
        return (key != ChainedHashMap.NULL_KEY ? key.hashCode() : 0) ^ (value != null ? value.hashCode() : 0);
    }

    public final String toString()
    {
        return (new StringBuffer()).append(ChainedHashMap.unmaskNull(key)).append("=").append(value).toString();
    }
}
