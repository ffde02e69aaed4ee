/*
 * Declares two callbacks that each receive a Component, one named for addition and one for
 * removal.
 */
package unnamed;

public interface ChildListener {
    void onAdded(Component component);

    void onRemoved(Component component);
}
