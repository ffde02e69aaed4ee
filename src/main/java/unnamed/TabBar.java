package unnamed;

/**
 * The tracking text of the order detail screen: at most six lines until the arrow expands it.
 */
final class TabBar extends EllipsizedTextArea {
    TabBar(OrderDetailScreen owner, String text) {
        super(text);
    }
}
