package unnamed;

/**
 * The key/value entries of a JSON object, in key order.
 */
final class EntryList extends ObjectArrayList {
}
