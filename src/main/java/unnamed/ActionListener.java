package unnamed;

/**
 * Receives action events: button presses, list selections and commands.
 */
public interface ActionListener {
    void onEvent(Event event);
}
