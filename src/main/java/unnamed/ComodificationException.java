package unnamed;

/**
 * Thrown by a cursor whose collection was changed other than through the cursor.
 */
public class ComodificationException extends RuntimeException {
}
