/*
 * A ResultHandler subtype that adds no members of its own.
 */
package unnamed;

public interface UpdateListener extends ResultHandler {
}
