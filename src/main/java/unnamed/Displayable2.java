package unnamed;

/**
 * Marker interface that adds no members to EventSource.
 */
public interface Displayable2 extends EventSource {
}
