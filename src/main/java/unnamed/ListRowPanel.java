package unnamed;

/**
 * A list row with a header panel and a body panel, both laid out by a BorderLayout; the subclass
 * places them and fills them from the row's value in bindData. Rows are painted as ContainerPanel's.
 */
abstract class ListRowPanel extends ContainerPanel {
    private final LayoutContainer header = new LayoutContainer(new BorderLayout());
    private final LayoutContainer body = new LayoutContainer(new BorderLayout());

    final LayoutContainer getHeaderPanel() {
        return header;
    }

    final LayoutContainer getBodyPanel() {
        return body;
    }

    protected abstract void bindData(Object value);

    protected final void onLoad(Form list, Object value, int index, boolean selected) {
        super.onLoad(list, value, index, selected);
        bindData(value);
    }
}
