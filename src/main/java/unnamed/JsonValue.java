package unnamed;

/**
 * A JSON value whose toString is its JSON text.
 */
public interface JsonValue {
}
