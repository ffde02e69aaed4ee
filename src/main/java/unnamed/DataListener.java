package unnamed;

/**
 * Listens to the data of an IndexedCollection.
 */
public interface DataListener {
}
