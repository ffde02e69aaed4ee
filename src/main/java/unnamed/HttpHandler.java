/*
 * Marks a handler as Attachable; it declares no methods of its own.
 */
package unnamed;

public interface HttpHandler extends Attachable {
}
