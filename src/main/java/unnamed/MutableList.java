package unnamed;

/**
 * Marks a list whose items can be added, inserted and removed at any position.
 */
interface MutableList extends IndexedList {
}
