package unnamed;

/**
 * A collection with positions.
 */
interface IndexedList extends SizedCollection {

	Cursor listIterator();
}
