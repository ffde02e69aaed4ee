package unnamed;

/**
 * Receives an int event (event code and id) fired by an EventDispatcher.
 */
public interface IntEventListener {
    void onIntEvent(int eventCode, int id);
}
