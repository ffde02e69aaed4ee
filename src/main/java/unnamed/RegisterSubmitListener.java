/*
 * Any event hands the owning screen to RegisterScreen.submitRegistration, which does the work.
 */
package unnamed;

final class RegisterSubmitListener implements ActionListener {
   private RegisterScreen owner;

   RegisterSubmitListener(RegisterScreen screen) {
      this.owner = screen;
   }

   public final void onEvent(Event event) {
      RegisterScreen.submitRegistration(this.owner);
   }
}
