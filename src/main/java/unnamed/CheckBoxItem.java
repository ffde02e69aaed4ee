/*
 * A checkable item whose checked flag flips when it is toggled while enabled. Drawing and sizing
 * go to the renderer held by the Localizer, which reads the flag.
 */
package unnamed;

public final class CheckBoxItem extends Item {
   private boolean checked;

   public CheckBoxItem(String label) {
      this(label, (Drawable)null);
   }

   public CheckBoxItem() {
      this("");
   }

   private CheckBoxItem(String label, Drawable icon) {
      super(label, icon);
      this.checked = false;
      this.setName("CheckBox");
   }

   public final boolean isChecked() {
      return this.checked;
   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
      this.repaint();
   }

   /**
    * The flag flips only when the item is enabled, but the parent toggle runs in every case, so
    * its own handling is never skipped.
    */
   final void toggle() {
      if (this.isEnabled()) {
         this.checked = !this.checked;
         this.repaint();
      }

      super.toggle();
   }

   public final void paint(Graphics2 graphics) {
      Localizer.getInstance().getRenderer().paintThumb(graphics, this);
   }

   protected final Dimension createView() {
      return Localizer.getInstance().getRenderer().measureThumb(this);
   }

   protected final String describe() {
      return (new StringBuffer(String.valueOf(super.describe()))).append(", selected = ").append(this.checked).toString();
   }

   /**
    * With a ProxyRenderer that supplies check images, the width shrinks by the image for the
    * current state: index 1 when checked, 0 when unchecked. In every other case it shrinks by the
    * left plus right padding.
    */
   final int getContentWidth() {
      ScrollBarRenderer renderer;
      if ((renderer = Localizer.getInstance().getRenderer()) instanceof ProxyRenderer) {
         Drawable[] images;
         if ((images = ((ProxyRenderer)renderer).getCheckImages()) != null) {
            int state = this.checked ? 1 : 0;
            return super.getContentWidth() - images[state].getWidth();
         }
      }

      return super.getContentWidth() - (this.getLeftPad() + this.getRightPad());
   }
}
