package unnamed;

/**
 * The arrow button beside the order's tracking title.
 */
final class ItemPanel extends Item {
    ItemPanel(OrderDetailScreen owner, String text) {
        super(text);
    }

    /** Space between the arrow and the button's left and top edges, in every state. */
    final void setOffset(int left, int top) {
        getUnselectedStyle().setPadding(top, getUnselectedStyle().getPadding(2), left, getUnselectedStyle().getPadding(3));
        getSelectedStyle().setPadding(top, getSelectedStyle().getPadding(2), left, getSelectedStyle().getPadding(3));
        setValidated(true);
    }

    /** Background colour of the normal and the focused state. */
    final void setBackgroundColor(int color) {
        getUnselectedStyle().setBgColor(color);
        getSelectedStyle().setBgColor(color);
        repaint();
    }

    final void addListener(ActionListener listener) {
        setEventListener(listener);
    }
}
