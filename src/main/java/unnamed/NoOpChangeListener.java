package unnamed;

/**
 * Index change listener that ignores all changes.
 */
final class NoOpChangeListener implements IndexChangeListener {
    private RemittancePage owner;

    NoOpChangeListener(RemittancePage owner) {
        this.owner = owner;
    }

    /**
     * Index changes are ignored; the owner is kept but never read.
     */
    public final void onChanged(int oldIndex, int newIndex) {
    }
}
