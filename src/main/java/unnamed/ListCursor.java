package unnamed;

/**
 * List cursor that starts at a given position.
 */
final class ListCursor extends ListIterator implements Cursor {

	ListCursor(BaseList list, int index) {
		super(list, (char) 0);
		this.index = index;
	}

	public final Object next() {
		return current();
	}

	public final void remove() {
		reset();
	}
}
