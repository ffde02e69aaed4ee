package unnamed;

/**
 * Anything that can be attached to an HttpRequest; attachHandler sorts it by the listener
 * interfaces it implements.
 */
public interface Attachable {
}
