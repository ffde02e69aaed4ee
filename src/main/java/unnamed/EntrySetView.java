package unnamed;

/**
 * The entries of a ChainedHashMap as a collection backed by the map; removing through its
 * cursor removes from the map.
 */
final class EntrySetView extends BaseCollection {

	private final ChainedHashMap map;

	EntrySetView(ChainedHashMap map) {
		this.map = map;
	}

	public final Iterator getSource() {
		return this.map.newEntryIterator();
	}

	public final int getCount() {
		return this.map.size;
	}
}
