package unnamed;

import java.util.Vector;

/**
 * The list of every flash-sale ware (task VectorModel); choosing one opens it in the browser.
 */
public class SearchScreen extends MainWindow {
    private Form listView;
    private Vector wares;

    public final void onEvent(TimedTask task) {
        wares = ((VectorModel) task).items;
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

    static Form getListView(SearchScreen screen) {
        return screen.listView;
    }

    static Vector getWares(SearchScreen screen) {
        return screen.wares;
    }
}
