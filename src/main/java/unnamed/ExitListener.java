package unnamed;

final class ExitListener implements ActionListener {
   private ErrorScreen owner;

   ExitListener(ErrorScreen screen) {
      this.owner = screen;
   }

   public final void onEvent(Event event) {
      if (ErrorScreen.getParent(this.owner) != null && !"0".equals(ErrorScreen.getParent(this.owner).getCode())) {
         ErrorScreen.showPrevious(this.owner);
      } else {
         Navigator.pop();
      }
   }
}
