/*
 * Soft-key bar for a Screen: it keeps an ordered list of soft-key commands and a row of button
 * items, three in a 1 x 3 grid on touch devices and two in a 1 x 2 grid otherwise, with
 * buttonCommands naming the command behind each button. A button event runs that command's handler
 * and dispatches it on the screen unless consumed, or opens the menu popup for the menu key.
 * Hardware keys work as a press and release pair: onActionChanged records the key and focuses a
 * state item, and onKeyPressed presses it only on a matching release.
 */
package unnamed;

import java.util.Vector;

public final class SoftButtonBar extends LayoutContainer implements ActionListener {
    // all soft keys (side soft keys + any additional soft keys)
    private Vector softKeys;

    /**
     * Parallel to buttons: entry i is the command fired by buttons[i]; null means the button does
     * nothing.
     */
    private NamedItem[] buttonCommands;

    /**
     * After construction these three hold the state items, not the grid buttons; onActionChanged
     * and onKeyPressed act on them.
     */
    private Item leftButton;

    private Item rightButton;

    private Item centerButton;

    // the buttons as they were before being replaced by state buttons
    private Item previousLeftButton;

    private Item previousRightButton;

    private Item previousCenterButton;

    /**
     * Renderer for the menu list, applied only when the menu view is a Form; may be null.
     */
    private Renderable menuPainter;

    private AbstractBinaryAction menuTransitionIn;

    private AbstractBinaryAction menuTransitionOut;

    /**
     * The menu's content view; null until the first showMenu, and being non-null switches onEvent
     * into menu mode.
     */
    private Component focusedComponent;

    /**
     * Style from which each menu popup's style is built.
     */
    private Style menuLayout;

    private Screen form;

    /**
     * Margins of sides 0 and 2 read by layoutButtons and used as button padding.
     */
    private int paddingLeft;

    private int paddingRight;

    private CommandBar softKeyListener;

    /**
     * Key from the last onActionChanged; 0 once onKeyPressed has used it.
     */
    private int currentAction;

    private NamedItem menuKey;

    /**
     * Grid buttons in display order; mirrored screens swap the two side slots.
     */
    private Item[] buttons;

    /**
     * Forwarded to the screen, so the constructor's GridLayout calls set the screen's layout.
     */
    public final void setLayout(Layout layout) {
        form.setLayout(layout);
    }

    public final void add(Component component) {
        form.add(component);
    }

    public SoftButtonBar(Screen form) {
        this.form = form;
        softKeys = new Vector();
        ScrollBarRenderer scrollBarRenderer = Localizer.getTheme()
                .getRenderer();

        menuLayout = Localizer.getTheme().getStyle("Menu");

        setName("SoftButton");

        // The menu key's label comes from the theme's localization with Menu as fallback, and its
        // icon from entry 2 of the renderer's scroll items.
        menuKey = new NamedItem(Localizer.getTheme()
                .localize("menu", "Menu"), scrollBarRenderer
                .getScrollItems()[2]);

        // Two 300 slide transitions are used only when the renderer supplies neither transition;
        // otherwise both come from the renderer.
        if (scrollBarRenderer.getLeftArrow() == null
                && scrollBarRenderer.getRightArrow() == null) {
            menuTransitionIn = Transitions.slide(1, true, 300, true);
            menuTransitionOut = Transitions.slide(1, false, 300, true);
        } else {
            menuTransitionIn = scrollBarRenderer.getLeftArrow();
            menuTransitionOut = scrollBarRenderer.getRightArrow();
        }
        menuPainter = scrollBarRenderer.getScrollTarget();

        if (Device.getInstance().isTouchEnabled()) {
            setLayout(new GridLayout(1, 3));
            buttons = new Item[] { createButton(), createButton(),
                    createButton() };
            // buttons[0] is the centre button with alignment 4; slots 1 and 2 are the sides.
            centerButton = buttons[0];
            centerButton.setAlignment(4);
            leftButton = buttons[1];
            rightButton = buttons[2];
            // Mirroring swaps the array slots only; leftButton and rightButton keep the items
            // first assigned.
            if (form.isMirrored()) {
                Item item;
                buttons[1] = item = buttons[1];
                buttons[1] = buttons[2];
                buttons[2] = item;
            }
        } else {
            setLayout(new GridLayout(1, 2));

            buttons = new Item[] { createButton(), createButton() };
            centerButton = buttons[0];
            // With two buttons the centre and left button are the same item.
            leftButton = buttons[0];
            rightButton = buttons[1];

            if (form.isMirrored()) {
                Item item;
                buttons[0] = item = buttons[0];
                buttons[0] = buttons[1];
                buttons[1] = item;
            }
        }

        // buttonCommands starts all null, and every button starts disabled.
        buttonCommands = new NamedItem[buttons.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setEnabledFlag(false);
        }

        if (leftButton != null) {
            // Right-to-left screens swap alignments 1 and 3 of the side buttons.
            if (form.isRightToLeft()) {
                leftButton.setAlignment(3);
                rightButton.setAlignment(1);
            } else {
                leftButton.setAlignment(1);
                rightButton.setAlignment(3);
            }
        }

        // switch for button states and focus states
        StateSwitchListener softListener = new StateSwitchListener(this);

        // change the values of the button to state buttons
        previousLeftButton = leftButton;
        // The fresh items take events through StateSwitchListener, while the grid buttons stay in
        // buttons with this as their listener.
        leftButton = new Item();
        leftButton.setEventListener(softListener);

        previousRightButton = rightButton;
        rightButton = new Item();
        rightButton.setEventListener(softListener);

        previousCenterButton = centerButton;
        centerButton = new Item();
        centerButton.setEventListener(softListener);
    }

    public final void setSoftKeyListener(CommandBar softListener) {
        this.softKeyListener = softListener;
    }

    /**
     * Clears the text and images of the first two buttons and the text of the third, then
     * refreshes the layout; a one-button bar is left alone. With exactly one soft key on a screen
     * with several forms, the menu is closed.
     */
    private void updateButtons() {
        if (buttons.length > 1) {
            buttons[0].setText("");
            buttons[1].setText("");
            buttons[0].setImage(null);
            buttons[1].setImage(null);
            int size = softKeys.size();
            if (buttons.length > 2) {
                buttons[2].setText("");
            }

            if (size == 1 && form.hasMultipleForms()) {
                form.closeMenu();
            }
            refreshLayout();
        }
    }

    public final void onEvent(Event evt) {
        // Consumed events are ignored.
        if (evt.isConsumed())
            return;
        Object obj = evt.getValue();
        if (focusedComponent == null) {
            // softkey was pressed
            Item btn = (Item) obj;
            for (int i = 0; i < buttons.length; i++) {
                if (btn == buttons[i]) {
                    // The menu key opens the popup over all soft keys, passing 3.
                    if (buttonCommands[i] == menuKey) {
                        showMenu(softKeys, 3);
                        return;
                    }
                    if (buttonCommands[i] != null) {
                        // The command's own handler runs first; the screen dispatches it only if
                        // that handler left the event unconsumed.
                        Event button = new Event(buttonCommands[i]);
                        buttonCommands[i].onEvent(button);
                        if (!button.isConsumed()) {
                            form.dispatchCommand(buttonCommands[i]);
                        }
                    }
                    return;
                }
            }
            return;
        }

        // while the menu is shown, hand the command to the enclosing container
        if (obj instanceof Item) {
            Component tempFocusedComponent;
            // A grid button pressed while the menu is up hands its command to the first Container
            // above the menu view and stops.
            for (int i = 0; i < buttons.length; i++) {
                if (obj == buttons[i]) {
                    tempFocusedComponent = focusedComponent;
                    while (tempFocusedComponent != null) {
                        Component parent = tempFocusedComponent.getParent();

                        if (parent instanceof Container) {
                            ((Container) parent).setCommand(buttonCommands[i]);
                            return;
                        }
                        tempFocusedComponent = parent;
                    }
                }
            }
        }
        // Any other event hands the command for the menu view to that same Container; with no
        // Container ancestor nothing happens.
        NamedItem namedCommand = Screen.getCommandFor(focusedComponent);

        Component tempFocusedComponent = focusedComponent;
        while (tempFocusedComponent != null) {
            Component parent = tempFocusedComponent.getParent();

            if (parent instanceof Container) {
                ((Container) parent).setCommand(namedCommand);
                return;
            }
            tempFocusedComponent = parent;
        }
    }

    private Item createButton() {
        Item buton;
        (buton = new Item()).setEventListener(this);
        // Buttons never take focus or selection but respond to touch.
        buton.setFocusable(false);
        buton.setSelectable(false);
        buton.setTouchable(true);
        initButton(buton);
        return buton;
    }

    /**
     * One Style object serves as both normal and selected style, so changes made after setStyle
     * apply to both. Padding is 0 until layoutButtons has run.
     */
    private void initButton(Item button) {
        Style m = new Style(getUnselectedStyle());
        button.setStyle(m);
        button.setSelectedStyle(m);
        m.setImage(null);
        m.setBackground(null);
        m.setBackgroundType((byte) 1);
        m.setPadding(paddingLeft, paddingRight, 2, 2);
        m.setAlpha(0);
    }

    /**
     * Moves the margins of sides 0 and 2 into button padding: they are read, set to 0 with
     * setFixed, and every button is re-styled so the new padding applies. Example: margins 4 and 6
     * become padding 4 and 6.
     */
    public final void layoutButtons(Style margins) {
        paddingLeft = margins.getMargin(false, 0);
        paddingRight = margins.getMargin(false, 2);
        margins.setFixed(0, 0, true);
        margins.setFixed(2, 0, true);
        super.layoutButtons(margins);

        // buttons is still null if this runs before the constructor has built it.
        if (buttons != null) {
            for (int i = 0; i < buttons.length; i++) {
                initButton(buttons[i]);
            }
        }
    }

    protected final Dimension createView() {
        // A bar with no text or image on any button gets height 0 and takes no space; the third
        // button counts only if present.
        if (buttons.length > 1) {
            Dimension dimension = super.createView();
            if ((buttons[0].getText() == null || buttons[0].getText().equals(
                    ""))
                    && (buttons[1].getText() == null || buttons[1].getText()
                            .equals("")) && buttons[0].getImage() == null
                    && buttons[1].getImage() == null
                    && (buttons.length < 3 || (buttons[2].getText() == null || buttons[2]
                            .getText().equals("")) && buttons[2].getImage() == null)) {
                dimension.setHeight(0);
            }
            return dimension;
        }
        return super.createView();
    }

    // show the menu
    public final void showMenu(Vector vector, int n) {
        // showMenuResult returns the command that closed the menu, and everything after it acts on
        // that result.
        MenuPopup selectionListener;
        (selectionListener = new MenuPopup(this))
                .setPopup(true);
        // The popup's styles are new Style objects built from the menu style and the screen's
        // selected style.
        selectionListener.setStyle(new Style(menuLayout));
        selectionListener.setSoftStyle(true);
        selectionListener.setSelectedStyle(new Style(form.getSelectedStyle()));
        menuLayout.setBorder(selectionListener.getContentPane().getStyle());
        selectionListener.setTransitionIn(menuTransitionIn);
        selectionListener.setTransitionOut(menuTransitionOut);
        selectionListener.setLayout(new BorderLayout());
        selectionListener.setScrollable(false);

        // The menu view becomes focusedComponent, which puts onEvent into menu mode.
        this.focusedComponent = form
                .createMenuView(vector);

        if (menuPainter != null
                && (this.focusedComponent instanceof Form)) {
            ((Form) this.focusedComponent)
                    .setRenderer(menuPainter);
        }

        // remove the padding from the Layout
        selectionListener.getContentPane().getMargins().setPadding(0, 0, 0, 0);

        selectionListener.add("Center", this.focusedComponent);

        // Touch: OK then cancel. Otherwise cancel, plus OK only when there is more than one
        // button.
        if (Device.getInstance().isTouchEnabled()) {
            selectionListener.addSoftKey(form.okButton);
            selectionListener.addSoftKey(form.cancelButton);
        } else {
            selectionListener.addSoftKey(form.cancelButton);
            if (buttons.length > 1) {
                selectionListener.addSoftKey(form.okButton);
            }
        }
        // set the back command
        selectionListener.setSoftKey(form.cancelButton);
        selectionListener.setCancelKey(form.cancelButton);

        if (this.focusedComponent instanceof Form) {
            ((Form) this.focusedComponent).setOwner(this);
        }
        HandlerRegistry.setFallback(selectionListener);
        NamedItem item;
        // Cancel does nothing. OK fires the command for the menu view; any other command fires
        // only while the theme renderer is not locked. A non-null result is then dispatched on the
        // screen even if its handler consumed the event.
        if ((item = form.showMenuResult(selectionListener, n)) != form.cancelButton) {
            if (item == form.okButton) {
                item = Screen
                        .getCommandFor(this.focusedComponent);
                if (item != null) {
                    item.onEvent(new Event(item));
                }
            } else if (!Localizer.getTheme().getRenderer().isLocked()
                    && item != null) {
                item.onEvent(new Event(item));
            }

            if (item != null) {
                form.dispatchCommand(item);
            }
        }

        // The menu Form reports to this bar from now on.
        if (this.focusedComponent instanceof Form) {
            ((Form) this.focusedComponent)
                    .addListener((ActionListener) this);
        }
        // back to the Form
        Screen form3;
        // If the screen is still current the popup's showBack runs; otherwise the screen's menu
        // state is updated with whether the new current screen is a Container.
        if ((form3 = Device.getInstance().getCurrent()) == form) {
            selectionListener.showBack();
            return;
        }
        Screen.setMenuActive(form, form3 instanceof Container);
    }

    public final Item[] getButtons() {
        return buttons;
    }

    public final String getUIID() {
        return "SoftButton";
    }

    public final void addSoftKey(NamedItem item) {
        // A command already present is ignored.
        if (softKeys.contains(item)) {
            return;
        }

        // the menu key goes last when there are three buttons
        if (buttons.length > 2 && item == form.getMenuKey()) {
            softKeys.addElement(item);
        } else {
            // Other keys go to the front, so the newest comes first. Example on three buttons:
            // adding A, then B, then the menu key M gives B, A, M.
            softKeys.insertElementAt(item, 0);
        }
        updateButtons();
    }

    public final NamedItem getSoftKey(int idx) {
        return (NamedItem) softKeys.elementAt(idx);
    }

    public final int getSoftKeyCount() {
        return softKeys.size();
    }

    public final void insertSoftKey(NamedItem item, int idx) {
        if (softKeys.contains(item)) {
            return;
        }
        // idx must lie in 0 to size; Vector throws ArrayIndexOutOfBoundsException otherwise.
        softKeys.insertElementAt(item, idx);
        updateButtons();
    }

    public final void removeAllSoftKeys() {
        softKeys.removeAllElements();
        updateButtons();
    }

    public final void removeSoftKey(NamedItem item) {
        softKeys.removeElement(item);
        updateButtons();
    }

    /**
     * Press side of a soft key: records it and focuses the matching state item. Right and centre
     * soft keys both go to the right item, and game action 8 to the centre item.
     */
    public final void onActionChanged(int currentAction) {
        this.currentAction = currentAction;
        // pressed the left soft
        if (currentAction == Screen.KEY_LEFT_SOFT) {
            if (leftButton != null) {
                leftButton.requestFocus();
            }
        } else if (currentAction == Screen.KEY_RIGHT_SOFT
                || currentAction == Screen.KEY_CENTER_SOFT) {
            // pressed the right soft or center soft
            if (rightButton != null) {
                rightButton.requestFocus();
            }
        } else if (Device.getInstance().getGameAction(currentAction) == 8) {
            centerButton.requestFocus();
        }
    }

    public final void onKeyPressed(int keyCode) {
        // A release fires only when it matches the recorded press: left with left, right or centre
        // with either of those, game action 8 with game action 8.
        if (currentAction == Screen.KEY_LEFT_SOFT
                && keyCode == Screen.KEY_LEFT_SOFT && leftButton != null) {
            leftButton.pressed();
        } else if ((currentAction == Screen.KEY_RIGHT_SOFT
                || currentAction == Screen.KEY_CENTER_SOFT)
                && (keyCode == Screen.KEY_RIGHT_SOFT || keyCode == Screen.KEY_CENTER_SOFT)
                && rightButton != null) {
            rightButton.pressed();
        } else if (Device.getInstance().getGameAction(keyCode) == 8
                && Device.getInstance().getGameAction(currentAction) == 8
                && this.centerButton != null) {
            this.centerButton.pressed();
        }
        // The press is used up: a lone release (its press went to a native TextBox) presses nothing.
        currentAction = 0;

        softKeys.size();

        NamedItem command = null;
        // Back and menu keys fire the screen's back or menu command and dispatch it unless
        // consumed, whatever press was recorded.
        if (keyCode == Screen.KEY_BACK) {
            command = form.getBackCommand();
        } else if (keyCode == Screen.KEY_MENU || keyCode == Screen.KEY_MENU_ALT) {
            command = form.getMenuCommand();
        }
        if (command != null) {
            Event evt = new Event(command, keyCode);
            command.onEvent(evt);
            if (!evt.isConsumed()) {
                form.dispatchCommand(command);
            }
        }
    }

    public final void refreshTheme() {
        super.refreshTheme();
        // An empty menu style is filled in place, keeping the same object; otherwise the field
        // takes the theme's style object.
        if (menuLayout.isEmpty()) {
            menuLayout.setStyle(Localizer.getTheme().getStyle("Menu"));
        } else {
            menuLayout = Localizer.getTheme().getStyle("Menu");
        }
        // A temporary Form refreshes the menu renderer's theme.
        if (menuPainter != null) {
            Form tempForm = new Form();
            tempForm.setRenderer(menuPainter);
            tempForm.refreshTheme();
        }
        // Buttons are re-styled from the refreshed unselected style.
        for (int i = 0; i < buttons.length; i++) {
            initButton(buttons[i]);
        }
        layoutNow();
    }

    /**
     * Static accessors give other classes in the package the private right and centre items, menu
     * key and listener.
     */
    static Item getRightButton(SoftButtonBar softButtonBar) {
        return softButtonBar.rightButton;
    }

    static Item getCenterButton(SoftButtonBar softButtonBar) {
        return softButtonBar.centerButton;
    }

    static NamedItem getMenuKey(SoftButtonBar softButtonBar) {
        return softButtonBar.menuKey;
    }

    static CommandBar getSoftListener(SoftButtonBar softButtonBar) {
        return softButtonBar.softKeyListener;
    }

}
