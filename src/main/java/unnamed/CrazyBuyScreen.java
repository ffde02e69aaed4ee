/*
 * Shows the flash-sale wares as a scrollable list. onEvent keeps the items of the CrazyBuyTask,
 * and onClose later builds the list from them, so the list holds whatever onEvent stored. The
 * static accessors let other package classes reach the list and its wares.
 */
package unnamed;

import java.util.Vector;

/**
 * The list of every flash-sale ware (task CrazyBuyTask); choosing one opens it in the browser.
 */
public class CrazyBuyScreen extends MainWindow {
    private Form listView;
    private Vector wares;

    public final void onEvent(TimedTask task) {
        wares = ((CrazyBuyTask) task).items;
    }

    public final void onClose() {
        setTitle("\u75AF\u72C2\u62A2\u8D2D");
        LayoutContainer center = getCenterPanel();
        center.setLayout(new StackLayout(2));
        center.setScrollableY(true);
        listView = new Form(wares);
        listView.setRenderer(new FormContent());
        listView.addListener(new ListItemClickListener(this));
        center.add(listView);
    }

    static Form getListView(CrazyBuyScreen screen) {
        return screen.listView;
    }

    static Vector getWares(CrazyBuyScreen screen) {
        return screen.wares;
    }
}
