package unnamed;

import java.util.NoSuchElementException;

/**
 * Walks the entries of a ChainedHashMap bucket by bucket; subclasses choose what getValue
 * gives for each entry. Fails fast when the map changes other than through reset.
 */
abstract class BaseIterator implements Iterator {

	private final ChainedHashMap map;
	private HashEntry next;
	private HashEntry last;
	private int index;
	private int expectedModCount;

	BaseIterator(ChainedHashMap map) {
		this.map = map;
		this.expectedModCount = map.modCount;
		this.index = map.table.length;
		advance(null);
	}

	/** Sets next to the entry after e, looking in lower buckets once e's chain ends. */
	private void advance(HashEntry e) {
		HashEntry n = e == null ? null : e.next;
		while (n == null && this.index > 0) {
			n = this.map.table[--this.index];
		}
		this.next = n;
	}

	public final boolean hasMore() {
		return this.next != null;
	}

	public final Object current() {
		return getValue();
	}

	/** Returns the next entry and moves past it. */
	final HashEntry nextEntry() {
		if (this.map.modCount != this.expectedModCount) {
			throw new ComodificationException();
		}
		HashEntry e = this.next;
		if (e == null) {
			throw new NoSuchElementException();
		}
		advance(e);
		return this.last = e;
	}

	/** Removes the entry returned last from the map. */
	public final void reset() {
		if (this.last == null) {
			throw new IllegalStateException();
		}
		if (this.map.modCount != this.expectedModCount) {
			throw new ComodificationException();
		}
		this.map.removeEntry(this.last.getKey());
		this.last = null;
		this.expectedModCount = this.map.modCount;
	}

	public abstract Object getValue();
}
