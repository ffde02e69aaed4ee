/*
 * Handles any action event by calling Navigator.pop, without reading the event.
 */
package unnamed;

final class DismissListener implements ActionListener {
    private ReviewResultHandler owner;

    DismissListener(ReviewResultHandler owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
