package unnamed;

/**
 * Draws the rows of a list: one component is set up per row and painted in the row's place.
 */
public interface Renderable {
    /**
     * Sets up the component for one row and returns it.
     */
    Component renderItem(Form list, Object value, int index, boolean selected);

    /**
     * Returns the component painted behind the focused row, or null.
     */
    Component resolveText();
}
