package unnamed;

/**
 * Immutable pair of start and end cells.
 */
final class CursorPair {

	public final LayoutCell start;

	public final LayoutCell end;

	CursorPair(LayoutCell start, LayoutCell end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * Both cells and their items must be non-null.
	 */
	public final String toString() {
		return "[" + start.getItem().toString() + "-"
				+ end.getItem().toString() + "]";
	}
}
