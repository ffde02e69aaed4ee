/*
 * Back command whose text is reset on every paint. It reads "上一级" (up one level) while the owner
 * screen's parent category exists and has a code other than "0", and "退出" (exit) otherwise.
 */
package unnamed;

final class BackButtonListener extends CommandBase {
   private CategoryScreen owner;

   BackButtonListener(CategoryScreen screen, String label) {
      super(label);
      this.owner = screen;
   }

   public final void paint(Graphics2 graphics) {
      if (CategoryScreen.getParent(this.owner) != null && !"0".equals(CategoryScreen.getParent(this.owner).getCode())) {
         this.setText("上一级");
      } else {
         this.setText("退出");
      }

      super.paint(graphics);
   }
}
