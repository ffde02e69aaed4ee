package unnamed;

/**
 * Thrown by a collection for an operation it does not offer.
 */
public class UnsupportedException extends RuntimeException {
}
