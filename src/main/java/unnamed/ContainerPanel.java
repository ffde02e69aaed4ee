package unnamed;

public abstract class ContainerPanel extends LoadablePanel {
    public ContainerPanel() {
        super(false);
    }

    protected void onLoad(Form form, Object value, int index, boolean flag) {
        Form item = form;
        ContainerPanel panel = this;
        // The selected state gets an ItemRenderer; only the normal state's renderer also receives
        // the loaded form.
        this.setSelectedRenderer(new ItemRenderer(panel));
        panel.setNormalRenderer(new HighlightRenderer(panel, item));
    }
}
