/*
 * Handles any action event by calling Navigator.pop, without reading the event.
 */
package unnamed;

final class ClosePopupListener implements ActionListener {
    private ReviewScreen owner;

    ClosePopupListener(ReviewScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
