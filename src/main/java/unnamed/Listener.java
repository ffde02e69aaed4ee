/*
 * An empty interface that adds nothing to Attachable's members.
 */
package unnamed;

public interface Listener extends Attachable {
}
