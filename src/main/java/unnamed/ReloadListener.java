package unnamed;

final class ReloadListener implements ActionListener {
   private RegisterScreen owner;

   ReloadListener(RegisterScreen screen) {
      this.owner = screen;
   }

   public final void onEvent(Event event) {
      RegisterScreen.submitRegistration(this.owner);
   }
}
