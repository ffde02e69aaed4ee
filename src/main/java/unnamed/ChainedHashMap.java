/*
 * Maps keys to values in a power-of-two array of singly linked bucket chains. Each operation swaps
 * a null key for the NULL_KEY sentinel, scrambles its hashCode with hash, and picks bucket hash &
 * (table.length - 1); inside a chain an entry matches only when its cached hash and its key both
 * agree. put prepends new entries and doubles the table once size reaches threshold, while the
 * removal methods unlink entries in place. modCount rises on insert, remove and clear but not when
 * put only replaces a value, and the key-set and entry-set views are built lazily over this map.
 */
package unnamed;

public final class ChainedHashMap extends AbstractMap implements SimpleMap {
	   /**
	    * Sentinel stored in place of a null key, so stored keys are never null and lookups can
	    * call equals on the masked key.
	    */
	   static final Object NULL_KEY  = new Object();
	   /**
	    * Bucket array whose length stays a power of two (16, then doubled), which lets hash &
	    * (length - 1) serve as the bucket index.
	    */
	   transient    HashEntry[] table;

	   /**
	    * Growth trigger compared against the size before an insertion; starts at 12, then becomes
	    * new length * loadFactor, or Integer.MAX_VALUE once the table is 1 << 30 long.
	    */
	   private int threshold;
	   private float loadFactor;

	   transient volatile int modCount;

		private transient SizedCollection entrySetView = null;
		

		/**
		 * Number of mappings; within this class it is updated by put, removeEntry, removeMapping
		 * and clear.
		 */
		transient int size;

	   /**
	    * Masking lets a null key be stored and found like any other key.
	    */
	   private static Object maskNull(final Object key) {
	      return (key == null ? NULL_KEY : key);
	   }

	   /**
	    * Reverses maskNull for code that reads raw entry keys.
	    */
	   static Object unmaskNull(Object key) {
	      return (key == NULL_KEY ? null : key);
	   }

	   /**
	    * Mixes hashCode with shifts and adds so that the low bits, which alone pick the bucket,
	    * also depend on the high bits.
	    */
	   private static int hash(final Object x) {
	      int h = x.hashCode();

	      h += ~(h << 9);
	      h ^= (h >>> 14);
	      h += (h << 4);
	      h ^= (h >>> 10);
	      return h;
	   }

	   /**
	    * The reference check short-circuits before equals; key1 must be non-null, which maskNull
	    * guarantees for every caller here.
	    */
	   private static boolean keysEqual(final Object key1, Object key2) {
	      if (key1 != key2) {
	         if (!key1.equals(key2)) {
	            return false;
	         }
	      }
	      return true;
	   }

	   /**
	    * Creates an empty map with 16 buckets and a load factor of 0.75.
	    */
	   public ChainedHashMap() {
	      this.loadFactor = 0.75f;
	      this.threshold = 12;
	      this.table = new HashEntry[16];
	   }

	   /**
	    * <code>size</code> returns the number of key-value mappings.
	    *
	    * @return number of key-value mappings.
	    */
	   public final int size() {
	      return this.size;
	   }

	   /**
	    * <code>get</code> returns the value which maps from the given key
	    * or <code>null</code> if no mapping is present.
	    *
	    * @see #containsKey(java.lang.Object)
	    */
	   public final Object get(Object key) {
	      key = maskNull(key);

	      final int hash  = hash(key);
	      final int index = hash & ((table.length) - 1);

	      for (HashEntry e = table[index]; e != null; e = e.next) {
	         // The cached hash is compared first, so equals runs only on hash matches.
	         if (   (e.hash == hash)
	                 && (keysEqual(key, e.key))) {
	            return e.value;
	         }
	      }
	      return null;
	   }

	   /**
	    * <code>containsKey</code> returns whether a mapping for the given
	    * key exists.
	    */
	   public final boolean containsKey(Object key) {
	      key = maskNull(key);

	      int hash  = hash(key);
	      int index = hash & ((table.length) - 1);

	      for (HashEntry e = table[index]; e != null; e = e.next) {
	         if (   (e.hash == hash)
	                 && (keysEqual(key, e.key))) {
	            return true;
	         }
	      }

	      return false;
	   }

	   /**
	    * Same lookup as get but returns the entry itself, or null when the chain ends without a
	    * match.
	    */
	   final HashEntry getEntry(final Object key) {
	      Object x    = maskNull(key);
	      int hash  = hash(x);
	      int index = hash & ((table.length) - 1);

	      HashEntry e = table[index];

	      while (e != null) {
	         if (   (e.hash == hash)
	                 && (keysEqual(x, e.key))) {
	            break;
	         }
	         e = e.next;
	      }

	      return e;
	   }

	   /**
	    * Replaces the value of an existing key and returns the old one; otherwise prepends a new
	    * entry, returns null, and may grow the table.
	    */
	   public final Object put(final Object key, final Object value) {
	      Object x = maskNull(key);
	      int hash  = hash(x);
	      int index = hash & ((table.length) - 1);
	      HashEntry e = table[index];

	      while (e != null) {
	         if (   (e.hash == hash)
	                 && (keysEqual(x, e.key))) {
	            Object r = e.value;

	            e.value = value;

	            return r;
	         }
	         e = e.next;
	      }

	      modCount++;
	      table[index] = new HashEntry(hash, x, value, table[index]);

	      // size++ compares the old size, so with threshold 12 the insertion that makes size 13
	      // doubles the table.
	      if (size++ >= threshold) {
	    	  //增加表大小。相当于java中rehash()
	         int    new_table_size = 2 * table.length;
	         int    next_size = table.length;
	         HashEntry[] a = table;

	         // At 1 << 30 buckets the table stops growing, and threshold becomes Integer.MAX_VALUE
	         // so no later insertion tries again.
	         if (next_size != (1 << 30)) {
	            HashEntry[] new_table = new HashEntry[new_table_size];
	            // index now holds the new length; each entry's stored hash is re-masked, e.g. hash
	            // 0x15 moves from bucket 5 of 16 to bucket 21 of 32.
	            index   = new_table_size;
	            e       = null;
	            // table is switched before relinking, so the old array a is only read and emptied
	            // slot by slot.
	            table  = new_table;
	            for (int i = 0; i < a.length; i++) {
	               e = a[i];
	               if (e != null) {
	                  a[i] = null;

	                  do {
	                     HashEntry next = e.next;
	                     int  index2 = e.hash & (index - 1);

	                     // Relinking prepends, which reverses the order of entries that land in
	                     // the same new bucket.
	                     e.next = new_table[index2];

	                     new_table[index2] = e;

	                     e = next;
	                  } while (e != null);
	               }
	            }

	            // For example, 32 buckets * 0.75 gives a threshold of 24.
	            threshold = (int) (new_table_size * loadFactor);
	         } else {
	            threshold = Integer.MAX_VALUE;
	         }
	      }

	      return null;
	   }

	   /**
	    * Unlinks the entry for key and decrements size, returning the removed entry.
	    */
	   final HashEntry removeEntry(final Object key) {
	      Object x = maskNull(key);
	      int hash  = hash(x);
	      int index = hash & ((table.length) - 1);

	      HashEntry last = table[index];
	      HashEntry e    = last;

	      while (e != null) {
	         HashEntry next = e.next;

	         if (   (e.hash == hash)
	                 && (keysEqual(x, e.key))) {
	            modCount++;
	            size--;

	            // last equals e only at the chain head, so the bucket slot itself is updated;
	            // otherwise the predecessor is relinked past e.
	            if (last == e) {
	               table[index] = next;
	            } else {
	               last.next = next;
	            }

	            return e;
	         }

	         last = e;
	         e    = next;
	      }

	      // Reached only when the chain ran out, so an absent key yields null.
	      return e;
	   }

	   /**
	    * Removes the entry equal to the given entry, matching key and value.
	    */
	   final HashEntry removeMapping(final Object o) {
	      // Non-Entry arguments match nothing; the match itself is decided by HashEntry.equals
	      // against the given entry.
	      if (!(o instanceof Entry)) {
	         return null;
	      }

	      Entry      entry = (Entry) o;
	      Object x     = maskNull(entry.getKey());
	      int hash  = hash(x);
	      int index = hash & ((table.length) - 1);

	      HashEntry e;
	      HashEntry last;
	      HashEntry next;

	      last = e = table[index];

	      while (e != null) {
	         next = e.next;

	         if ((e.hash == hash) && e.equals(entry)) {
	            modCount++;
	            size--;

	            if (last == e) {
	               table[index] = next;
	            } else {
	               last.next = next;
	            }

	            return e;
	         }

	         last = e;
	         e    = next;
	      }

	      return e;
	   }

	   /**
	    * Empties every bucket but keeps the array length, so a map that grew stays at its larger
	    * size.
	    */
	   public final void clear() {
	      modCount++;

	      HashEntry[] a = table;

	      for (int i = 0; i < a.length; i++) {
	         a[i] = null;
	      }

	      size = 0;
	   }

	   final Iterator newKeyIterator() {
	      return new KeyIterator(this);
	   }

	   final Iterator newEntryIterator() {
	      return new EntryIterator(this);
	   }

	   /**
	    * The key-set view is created once and cached for later calls.
	    */
	   public final SizedCollection keySet() {
	      SizedCollection keySet = this.keySet;

	      return (keySet == null) ? (this.keySet = new KeySetView(this))
	                              : keySet;
	   }

	   /**
	    * Returns a view backed by this map, created on first use and cached.
	    */
	   public final SizedCollection entrySet() {		      
	      return (entrySetView != null) ? entrySetView : (entrySetView = new EntrySetView(this));
	   }
}
