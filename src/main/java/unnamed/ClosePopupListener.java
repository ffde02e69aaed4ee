package unnamed;

final class ClosePopupListener implements ActionListener {
    private AccountScreen owner;

    ClosePopupListener(AccountScreen owner) {
        this.owner = owner;
    }

    /**
     * Any event pops the current screen, and the event is not read.
     */
    public final void onEvent(Event event) {
        Navigator.pop();
    }
}
