package unnamed;

final class ReviewSubmitListener implements ActionListener {
    private AccountScreen owner;

    ReviewSubmitListener(AccountScreen owner) {
        this.owner = owner;
    }

    public final void onEvent(Event event) {
        // Events are ignored while canSubmit is false.
        if (AccountScreen.canSubmit(this.owner)) {
            AccountScreen.submit(this.owner);
        }
    }
}
