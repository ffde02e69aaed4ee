package unnamed;

/**
 * Cursor contract; WrappedCursor forwards all three calls to an inner cursor.
 */
public interface Cursor2 {

	boolean hasMore();

	Object current();

	void reset();

}
