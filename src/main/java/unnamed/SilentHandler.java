package unnamed;

/**
 * Marks a request handler whose request shows no loading indicator; it adds no members to
 * EventSource.
 */
public interface SilentHandler extends EventSource {
}
