package unnamed;

/**
 * Walks the items of a collection: current gives the next item and moves past it, reset removes
 * the item current gave last. WrappedCursor forwards all three calls to an inner iterator.
 */
public interface Iterator {

	boolean hasMore();

	Object current();

	void reset();

}
