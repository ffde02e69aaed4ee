package unnamed;

/**
 * Marks an object that carries a key.
 */
interface Keyed {
}
