/*
 * Action listener that makes every event save the register screen's entered inputs.
 */
package unnamed;

final class AgreementListener implements ActionListener {
    private RegisterScreen target;

    AgreementListener(RegisterScreen target) {
        this.target = target;
    }

    public final void onEvent(Event event) {
        target.saveInputs();
    }
}
