/*
 * A drop-down list built on Form. Closed, it paints as a single line with an arrow; a click or
 * game action 8 opens a popup Container holding a second Form over the same model, renderer,
 * columns and spacing. showPopup places that popup above or below the box depending on which half
 * of the screen the box is in, keeps it inside the screen width, and waits for the result.
 * Cancelling puts back the index read before the popup opened.
 */
package unnamed;

public class ComboBox extends Form {

    public ComboBox() {
        this(new ListModel());
    }

    /**
     * The renderer is switched to unnumbered, and its item and focus components get their own
     * style names.
     */
    public ComboBox(IndexedCollection indexedCollection) {
        super(indexedCollection);
        this.setName("ComboBox");
        ((ListItemRenderer) super.getRenderer()).setNumbered(false);
        this.focusable = false;
        this.setHorizontal(false);
        this.setColumns(1);
        Renderable renderable;
        // Only a renderer that is itself a Component can take a style name.
        if ((renderable = this.getRenderer()) instanceof Component) {
            Component component;
            (component = (Component) this.getRenderer()).setName("ComboBoxItem");
        }
        Component component1;
        if ((component1 = this.getRenderer().resolveText()) != null)
            component1.setName("ComboBoxFocus");
    }

    public ComboBox(Object[] objArray) {
        this(new ListModel(objArray));
    }

    protected final void resetState() {
    }

    protected final Bounds getUIDelegate() {
        return this.getBounds();
    }

    public final void setSelectedIndex(int n) {
        super.selectIndex(n, false);
    }

    public final void selectIndex(int n, boolean scroll) {
        // The scroll argument is ignored and false is passed on; setSelectedIndex above does the
        // same.
        super.selectIndex(n, false);
    }

    public final void onItemsChanged(int[] nArray, int[] nArray2) {
    }

    public final void onSelectionChanged(int[] nArray, int[] nArray2) {
    }

    protected final void showPopup() {
        Container container;
        (container = new Container("ComboBoxPopup", "")).setPopup(true);
        container.setTransitionIn(Transitions.none());
        container.setTransitionOut(Transitions.none());
        container.setLayout(new BorderLayout());
        ComboBox comboBox = this;
        Form form;
        (form = new Form(this.getModel())).setSelectedIndex(this.getSelectedIndex());
        form.setColumns(comboBox.getColumns());
        form.setRenderer(comboBox.getRenderer());
        form.setSpacing(this.getSpacing());
        form.setName("ComboBoxList");
        Form form2;
        (form2 = form).owner = owner;
        form2.host = this;
        container.add("Center", form2);
        Screen display = this.getDisplay();
        form2.getStyle().setBackground(null);
        Style margins2 = container.getContentPane().getMargins();
        // Popup width is the box width plus the renderer's vertical space measure, capped at the
        // display's content width.
        int n = Math.min((((this.getWidth() + Localizer.getTheme().getRenderer().measureVerticalSpace())) + 0), display.getContentPane().getWidth());
        // Popup height is the content pane's preferred height plus its margins on sides 0 and 2.
        int n2 = container.getContentPane().getPreferredHeight() + margins2.getMargin(false, 0) + margins2.getMargin(false, 2);
        int n3;
        int n4 = 0;
        int n5 = this.getPositionY();
        int n6 = display.getHeight();
        // leave out the area taken by the first component's parent
        if (display.getChildCount() > 1) {
            Component component;
            Component parent;
            if ((parent = (component = display.getChild(0)).getParent()) != null) {
                // Example: display 320 high, that parent 40 high with margins 4 and 4, leaves 272
                // for the popup.
                n3 = n6 - parent.getHeight();
                Style margins3 = parent.getMargins();
                n6 = n3 - (margins3.getMargin(0) + margins3.getMargin(2));
            }
        }
        // n3 becomes the popup's top edge and n4 the room left below it. Example: screen height
        // 320, box at y 200, popup 100 high: 200 > 160, so it goes above, n3 = 100 and n4 = 120. A
        // popup at least as tall as the screen starts at 0, with n4 still 0.
        if (n2 < n6) {
            if (n5 > n6 / 2) {
                n4 = n6 - n5;
                n3 = n5 - n2;
            } else {
                n3 = n5 + this.getHeight();
                n4 = n6 - n3 - n2;
            }
        } else {
            n3 = 0;
        }
        // n2 is reused as the room right of the popup; on overflow the left edge moves in.
        // Example: display width 240, left 180, popup 100: 240 - 180 - 100 = -40, so left becomes
        // 140, room 0, then 1 after the increment.
        int n7 = this.getAbsoluteX() + this.getScrollX();
        if ((n2 = display.getWidth() - n7 - n) < 0) {
            n7 += n2;
            n2 = 0;
        }
        n2 = n2 + 0 + 1;
        form2.focusable = true;
        // The cancel key maps to the cancel button so its result is recognised below; touch
        // devices list OK first, others cancel first.
        container.setCancelKey(container.cancelButton);
        container.setScrollable(false);
        if (Device.getInstance().isTouchEnabled()) {
            container.addSoftKey(container.okButton);
            container.addSoftKey(container.cancelButton);
        } else {
            container.addSoftKey(container.cancelButton);
            container.addSoftKey(container.okButton);
        }
        // Index recorded before the popup opens, so cancel can put it back.
        int n8 = this.getIndex();
        // Horizontal scroll is zeroed while the popup is shown and restored afterwards;
        // Screen.suppressRepaint is set only around the call.
        n6 = display.getScrollX();
        display.setScrollX(0);
        Screen.suppressRepaint = true;
        // Negative offsets are clamped to 0 before the call.
        NamedItem result = container.showAtBounds(Math.max(n3, 0), Math.max(n4, 0), Math.max(n7, 0), Math.max(n2, 0), false, true);
        Screen.suppressRepaint = false;
        display.setScrollX(n6);
        // Cancel re-selects the recorded index without scrolling; other results leave the
        // selection untouched here.
        if (result == container.cancelButton) {
            n3 = n8;
            ComboBox comboBox2 = this;
            super.selectIndex(n3, false);
        }
    }

    public final void onKeyPressed(int n) {
        int n2;
        // Game action 8 opens the popup; every other key goes through the Form's onActionChanged.
        if ((n2 = Device.getInstance().getGameAction(n)) == 8) {
            this.showPopup();
            return;
        }
        super.onActionChanged(n);
    }

    /** Arrows move the focus past a closed combo box; its popup list takes them. */
    public final boolean takesArrow(int action) {
        return false;
    }

    public final void handleClick(int x, int y) {
        // A disabled box ignores clicks.
        if (this.isEnabled())
            this.showPopup();
    }

    protected void paint(Graphics2 g) {
        // Closed painting and preferred size both come from the theme renderer.
        Localizer.getTheme().getRenderer().paintArrow(g, this);
    }

    protected final Dimension createView() {
        return Localizer.getTheme().getRenderer().measureEnd(this);
    }

    public final int getComponentType() {
        return 2;
    }

}
