package unnamed;

import java.util.Vector;

/**
 * Opens the flash-sale ware chosen in the home page's list in the browser.
 */
final class SelectionListener implements ActionListener {
    private final Form list;
    private final Vector wares;

    SelectionListener(HomeActivity owner, Form list, Vector wares, Vector titles) {
        this.list = list;
        this.wares = wares;
    }

    public final void onEvent(Event event) {
        OrderWare ware = (OrderWare) wares.elementAt(list.getSelectedIndex());
        ApiClient.fetchWare(ware.getWareId());
    }
}
