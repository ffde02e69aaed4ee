package unnamed;

/**
 * Receives an int pair event (argument and id) fired by an EventDispatcher.
 */
public interface IntPairListener {
    void onIntPairEvent(int arg, int id);
}
