package unnamed;

/**
 * A container that draws the rows of a list: for each row it loads the row's value into its
 * children (onLoad) and is painted in the row's place.
 */
public abstract class LoadablePanel extends LayoutContainer implements Renderable {

    public LoadablePanel() {
        this(false);
    }

    /** @param focusable whether the panel takes the focus when added to a screen itself */
    public LoadablePanel(boolean focusable) {
        setFocusable(focusable);
    }

    /** Fills the children with the row's value. */
    protected abstract void onLoad(Form list, Object value, int index, boolean selected);

    public Component renderItem(Form list, Object value, int index, boolean selected) {
        setFocused(selected);
        onLoad(list, value, index, selected);
        return this;
    }

    public Component resolveText() {
        return null;
    }

    /** Background painter of the selected row. */
    public final void setSelectedRenderer(ItemPainter painter) {
        getSelectedStyle().setBgPainter(painter);
    }

    /** Background painter of the other rows. */
    public final void setNormalRenderer(ItemPainter painter) {
        getUnselectedStyle().setBgPainter(painter);
    }

    public final Style getPadding() {
        return getSelectedStyle();
    }
}
