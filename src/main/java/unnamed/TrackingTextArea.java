package unnamed;

/**
 * The tracking text of the order detail screen: at most six lines until the arrow expands it.
 */
final class TrackingTextArea extends EllipsizedTextArea {
    TrackingTextArea(OrderDetailScreen owner, String text) {
        super(text);
    }
}
