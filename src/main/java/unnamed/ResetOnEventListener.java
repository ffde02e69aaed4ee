package unnamed;

final class ResetOnEventListener implements ActionListener {
    private RegisterScreen target;

    ResetOnEventListener(RegisterScreen target) {
        this.target = target;
    }

    /**
     * Any event saves the register screen's current inputs; the event itself is ignored.
     */
    public final void onEvent(Event event) {
        target.saveInputs();
    }
}
