package unnamed;

/**
 * A key and its value, as held by a map.
 */
interface Entry {

	Object getKey();

	Object getValue();
}
