package unnamed;

/**
 * The about page of the menu entry "关于" (task InfoTask): a title and a short text; the
 * right soft key goes back.
 */
public class InfoScreen extends MainWindow {

    public final void onEvent(TimedTask task) {
    }

    public final void onClose() {
        setTitle("\u5173\u4e8e");
        LayoutContainer panel = getCenterPanel();
        panel.setLayout(new StackLayout(2));
        panel.setScrollableY(true);
        panel.add(new TextArea("\u793a\u4f8b\u5ba2\u6237\u7aef: \u5546\u54c1\u641c\u7d22, \u5206\u7c7b\u6d4f\u89c8, \u8ba2\u5355, \u6536\u85cf\u4e0e\u8bc4\u4ef7, \u7ad9\u5185\u6d88\u606f."));
    }
}
