package unnamed;

import java.util.Vector;

/**
 * A list: one row per item of its model, each drawn by the renderer in a cell of the same size.
 * Arrows move the selection, the fire key chooses the selected row.
 */
public class Form extends Component {
    private IndexedCollection model;
    private Renderable renderer = new ListItemRenderer();
    private final EventDispatcher listeners = new EventDispatcher();
    private int columns = 1;
    private boolean horizontal;
    private int spacing;
    private boolean wrapAround;
    /** True for a popup list: choosing a row closes the dialog it is shown in. */
    boolean focusable;
    /** Told of every choice after the listeners (the soft button bar of a menu). */
    ActionListener owner;
    /** The combo box a popup list belongs to; its listeners hear the choice too. */
    Form host;

    public Form() {
        this(new ListModel());
    }

    public Form(IndexedCollection model) {
        this.model = model;
        setUIID("List");
        setFocusable(true);
    }

    public Form(Vector items) {
        this(new ListModel(items));
    }

    public Form(Object[] items) {
        this(new ListModel(items));
    }

    public final IndexedCollection getModel() {
        return model;
    }

    public final void setModel(IndexedCollection model) {
        this.model = model;
        setValidated(true);
        repaint();
    }

    public final void add(IndexedCollection model) {
        setModel(model);
    }

    public final void add(Renderable renderer) {
        setRenderer(renderer);
    }

    public final int getSelectedIndex() {
        return model.getIndex();
    }

    public final int getIndex() {
        return getSelectedIndex();
    }

    public void setSelectedIndex(int index) {
        selectIndex(index, true);
    }

    /** Selects the row; with scroll true the row is scrolled into view. */
    public void selectIndex(int index, boolean scroll) {
        model.setIndex(index);
        if (scroll) {
            showRow(index);
        }
        repaint();
    }

    private void showRow(int index) {
        if (index >= 0) {
            Dimension c = cellSize();
            int cols = columnCount();
            Style s = getStyle();
            scrollRectToVisible(s.getPadding(false, 1) + (index % cols) * (c.getWidth() + spacing),
                    s.getPadding(false, 0) + (index / cols) * (c.getHeight() + spacing), c.getWidth(), c.getHeight(), this);
        }
    }

    public final Renderable getRenderer() {
        return renderer;
    }

    public final void setRenderer(Renderable renderer) {
        this.renderer = renderer;
        setValidated(true);
        repaint();
    }

    public final void setItemPainter(Renderable renderer) {
        setRenderer(renderer);
    }

    public final void setContent(Renderable renderer) {
        setRenderer(renderer);
    }

    public final void addListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    public final void setActionListener(ActionListener listener) {
        addListener(listener);
    }

    public final void setClickListener(ActionListener listener) {
        addListener(listener);
    }

    public final void setListener(ActionListener listener) {
        addListener(listener);
    }

    public final void setOnSelect(ActionListener listener) {
        addListener(listener);
    }

    public final void setFocusListener(ActionListener listener) {
        addListener(listener);
    }

    public final void setOnChange(IndexChangeListener listener) {
        model.addChangeListener(listener);
    }

    public final void setOwner(ActionListener owner) {
        this.owner = owner;
    }

    public final int getColumns() {
        return columns;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
        setValidated(true);
    }

    /** A horizontal list puts all items in one row. */
    public final void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        setValidated(true);
    }

    public final int getSpacing() {
        return spacing;
    }

    /** Gap in pixels between cells. */
    public final void setSpacing(int spacing) {
        this.spacing = spacing;
        setValidated(true);
    }

    /** With true, moving past the last row goes to the first and back. */
    public final void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    public final void setCircular(boolean circular) {
        setWrapAround(circular);
    }

    public final Style getPaddingStyle() {
        return getUnselectedStyle();
    }

    public final Style getMarginStyle() {
        return getSelectedStyle();
    }

    public final Screen getDisplay() {
        return getComponentForm();
    }

    public final int getPositionY() {
        return getAbsoluteY() + getScrollY();
    }

    /** Scrolls the row newIndex into view. */
    public final void scrollTo(int oldIndex, int newIndex) {
        showRow(newIndex);
    }

    /** Lays the list out again after its items changed. */
    public final void relayout() {
        setValidated(true);
        refreshLayout();
    }

    /** Refreshes the renderer's styles along with the list's. */
    public void refreshTheme() {
        super.refreshTheme();
        if (renderer instanceof Component) {
            ((Component) renderer).refreshTheme();
        }
    }

    final int columnCount() {
        return horizontal ? Math.max(1, model.size()) : Math.max(1, columns);
    }

    /** Size of one cell: the largest preferred size the renderer gives any row. */
    final Dimension cellSize() {
        int w = 0;
        int h = 0;
        for (int i = 0; i < model.size(); i++) {
            Dimension d = renderer.renderItem(this, model.getAt(i), i, false).getPreferredSize();
            w = Math.max(w, d.getWidth());
            h = Math.max(h, d.getHeight());
        }
        return new Dimension(w, h);
    }

    /** Draws every row in its cell; a one-column list's cells take the whole inner width. */
    final void paintRows(Graphics2 g) {
        Dimension c = cellSize();
        Style s = getStyle();
        int cols = columnCount();
        int left = s.getPadding(isRightToLeft(), 1);
        int w = cols == 1 ? getWidth() - left - s.getPadding(isRightToLeft(), 3) : c.getWidth();
        for (int i = 0; i < model.size(); i++) {
            paintRow(g, i, getX() + left + (i % cols) * (c.getWidth() + spacing),
                    getY() + s.getPadding(false, 0) + (i / cols) * (c.getHeight() + spacing), w, c.getHeight());
        }
    }

    /** Draws row i in the given cell, over the focus component when it is the selected row. */
    final void paintRow(Graphics2 g, int i, int x, int y, int w, int h) {
        boolean selected = i == getSelectedIndex() && isFocused();
        if (selected && renderer.resolveText() != null) {
            place(renderer.resolveText(), x, y, w, h).paintComponent(g, false);
        }
        place(renderer.renderItem(this, model.getAt(i), i, selected), x, y, w, h).paintComponent(g, false);
    }

    private static Component place(Component c, int x, int y, int w, int h) {
        c.setX(x);
        c.setY(y);
        c.setWidth(w);
        c.setHeight(h);
        return c;
    }

    // Index change for a game action: -1/+1 along a row, a whole row up or down.
    private int step(int action) {
        int cols = columnCount();
        if (action == 2 || action == 5) {
            return cols > 1 ? (action == 2 ? -1 : 1) : 0;
        }
        if (action == 1 || action == 6) {
            return horizontal ? 0 : (action == 1 ? -cols : cols);
        }
        return 0;
    }

    public boolean takesArrow(int action) {
        int to = getSelectedIndex() + step(action);
        return step(action) != 0 && (wrapAround ? model.size() > 1 : to >= 0 && to < model.size());
    }

    /** Key pressed: arrows move the selection. */
    public void onActionChanged(int keyCode) {
        int action = Device.getInstance().getGameAction(keyCode);
        if (takesArrow(action)) {
            int size = model.size();
            setSelectedIndex(((getSelectedIndex() + step(action)) % size + size) % size);
        }
    }

    /** Key released: the fire key chooses the selected row. */
    public void onKeyPressed(int keyCode) {
        if (Device.getInstance().getGameAction(keyCode) == 8) {
            choose();
        }
    }

    /** A touch released on a row selects and chooses it. */
    public void handleRelease(int px, int py) {
        super.handleRelease(px, py);
        Dimension c = cellSize();
        Style s = getStyle();
        if (containsPoint(px, py) && model.size() > 0) {
            int col = (px - getAbsoluteX() - getScrollX() - s.getPadding(false, 1)) / (c.getWidth() + spacing);
            int row = (py - getAbsoluteY() - getScrollY() - s.getPadding(false, 0)) / (c.getHeight() + spacing);
            int index = row * columnCount() + (columnCount() > 1 ? col : 0);
            if (index >= 0 && index < model.size()) {
                selectIndex(index, false);
                choose();
            }
        }
    }

    /**
     * Tells the listeners, the combo box the list pops up for and the owner of the choice; a popup
     * list then closes its dialog.
     */
    final void choose() {
        Event e = new Event(this, getSelectedIndex());
        listeners.fireActionEvent(e);
        if (host != null) {
            host.listeners.fireActionEvent(new Event(host, getSelectedIndex()));
        }
        if (owner != null) {
            owner.onEvent(e);
        }
        Screen form = getComponentForm();
        if (focusable && form instanceof Container) {
            ((Container) form).setCommand(form.okButton);
        }
    }

    protected void paint(Graphics2 g) {
        Localizer.getInstance().getRenderer().paintArrow(g, this);
    }

    protected Dimension createView() {
        return Localizer.getInstance().getRenderer().measureArrow(this);
    }
}
