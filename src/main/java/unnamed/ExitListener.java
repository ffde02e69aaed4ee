/*
 * Back action for the category screen. While the parent category exists and its code is not "0",
 * it shows the previous level; otherwise it pops the navigator.
 */
package unnamed;

final class ExitListener implements ActionListener {
   private CategoryScreen owner;

   ExitListener(CategoryScreen screen) {
      this.owner = screen;
   }

   public final void onEvent(Event event) {
      if (CategoryScreen.getParent(this.owner) != null && !"0".equals(CategoryScreen.getParent(this.owner).getCode())) {
         CategoryScreen.showPrevious(this.owner);
      } else {
         Navigator.pop();
      }
   }
}
