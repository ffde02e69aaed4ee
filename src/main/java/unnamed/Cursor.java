package unnamed;

/**
 * A simple iterator interface for sequential traversal.
 * Provides methods to check if there are more elements,
 * retrieve the next element, and remove the last returned one.
 */
public interface Cursor extends Iterator {
    /** Returns true if this iterator has more elements. */
    boolean hasMore();

    /** Returns the next element and advances the iterator. */
    Object next();

    /** Removes the element returned by the last call to next(). */
    void remove();
}
