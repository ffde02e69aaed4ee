package unnamed;

import java.util.Vector;

/**
 * The soft key bar of a screen, drawn in the screen's South panel: a label for each of the slots
 * 1 (left), 3 (right) and 4 (centre). The screen's soft keys run the slot's command; a menu slot
 * opens its NamedItems as a popup list, and choosing one runs it.
 */
final class CommandBar implements ActionListener {
    private final LayoutContainer panel;
    // indexed by slot; 0 and 2 unused
    private final TextLabel[] labels = new TextLabel[5];
    private final ActionListener[] commands = new ActionListener[5];
    private int menuSlot;
    private Vector menuItems;
    private Container menu;

    /** panel must already be in its screen, whose soft keys then come here. */
    CommandBar(LayoutContainer panel) {
        this.panel = panel;
        panel.setLayout(new BorderLayout());
        panel.getStyle().setBgPainter(new BarPainter(this));
        addLabel(1, "West");
        addLabel(4, "Center");
        addLabel(3, "East");
        panel.getComponentForm().getSoftButtonBar().setSoftKeyListener(this);
    }

    private void addLabel(int slot, String place) {
        TextLabel label = new TextLabel("");
        label.setAlignment(slot);
        label.getStyle().setColor(0xffffff);
        labels[slot] = label;
        panel.add(place, label);
    }

    /** Makes slot open a popup list of the NamedItems. */
    void setMenu(int slot, String label, Vector items) {
        setCommand(slot, label, null);
        menuSlot = slot;
        menuItems = items;
    }

    /** Puts a command into slot 1, 3 or 4; an empty label leaves the slot blank. */
    void setCommand(int slot, String label, ActionListener command) {
        labels[slot].setText(label == null ? "" : label);
        commands[slot] = command;
        if (slot == menuSlot) {
            menuSlot = 0;
        }
    }

    void addCommand(int slot, String label, ActionListener command) {
        setCommand(slot, label, command);
    }

    void setButton(int slot, String label, ActionListener command) {
        setCommand(slot, label, command);
    }

    void addButton(int slot, String label, ActionListener command) {
        setCommand(slot, label, command);
    }

    /** Empties every slot. */
    void clear() {
        setCommand(1, "", null);
        setCommand(3, "", null);
        setCommand(4, "", null);
        update();
    }

    /** Lays the bar out again after its labels changed. */
    void update() {
        panel.revalidate();
        panel.repaint();
    }

    void show() {
        update();
    }

    /** A soft key: 1 left, 3 right, 2 centre (slot 4). */
    void onSoftKey(int key) {
        int slot = key == 2 ? 4 : key;
        if (slot == menuSlot) {
            showMenu();
        } else if (commands[slot] != null) {
            commands[slot].onEvent(new Event(labels[slot]));
        }
    }

    // Opens the menu items as a list above the bar, at the left edge; the right soft key closes it.
    private void showMenu() {
        Form list = new Form(menuItems);
        list.addListener(this);
        menu = new Container("Menu", "");
        menu.setLayout(new BorderLayout());
        menu.add("Center", list);
        Device d = Device.getInstance();
        int bottom = panel.getHeight();
        int h = Math.min(menu.getPreferredH(), d.getScreenHeight() - bottom);
        int w = Math.min(menu.getPreferredW(), d.getScreenWidth());
        HandlerRegistry.setFallback(menu);
        menu.open(d.getScreenHeight() - bottom - h, bottom, 0, d.getScreenWidth() - w, false);
    }

    /** A menu row was chosen: closes the menu and runs the item. */
    public final void onEvent(Event event) {
        menu.dismiss();
        NamedItem item = (NamedItem) menuItems.elementAt(((Form) event.getValue()).getSelectedIndex());
        item.onEvent(new Event(item));
    }
}
