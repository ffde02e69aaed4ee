/*
 * Empty marker interface; as an Attachable, implementers can be attached to an HttpRequest.
 */
package unnamed;

public interface BaseListener extends Attachable {
}
