package unnamed;

/**
 * A collection whose cursor, count and membership test are given as openCursor, size and
 * containsItem.
 */
abstract class AbstractSource extends BaseCollection {

	public abstract Iterator openCursor();

	public abstract int size();

	public abstract boolean containsItem(Object item);

	public final Iterator getSource() {
		return openCursor();
	}

	public final int getCount() {
		return size();
	}

	public final boolean contains(Object item) {
		return containsItem(item);
	}
}
