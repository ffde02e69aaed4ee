/*
 * The review form's submit button runs canSubmit, which shows its own message on empty text, and
 * only then calls submit.
 */
package unnamed;

final class ReviewSubmitListener implements ActionListener {
    private ReviewScreen owner;

    ReviewSubmitListener(ReviewScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        // Events are ignored while canSubmit is false.
        if (ReviewScreen.canSubmit(this.owner)) {
            ReviewScreen.submit(this.owner);
        }
    }
}
