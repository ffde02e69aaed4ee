package unnamed;

public abstract class ContainerPanel extends LoadablePanel {
    public ContainerPanel() {
        super(false);
    }

    protected void onLoad(Form form, Object value, int index, boolean flag) {
        Form item = form;
        ContainerPanel panel = this;
        // The selected row is highlighted while the list has focus; the others get the plain white.
        this.setSelectedRenderer(new HighlightRenderer(panel, item));
        panel.setNormalRenderer(new DividerPainter(panel));
    }
}
