package unnamed;

/**
 * Told when a property of a style changes.
 */
public interface StylePropertyListener {
    void onStringEvent(String property, Style style);
}
