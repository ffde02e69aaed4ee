package unnamed;

final class ViewSlot {
   private Component view;
   LayoutCell startItem;
   LayoutCell endItem;
   private Animation startAnim;
   private Animation endAnim;
   private boolean visible;
   private Boolean visibleOverride;
   private Host owner;

   ViewSlot(Host host, Component view) {
      this.owner = host;
      this.view = view;
      this.refreshVisibility();
   }

   public final void release() {
      detach(this.startItem);
      this.startItem = null;
      detach(this.endItem);
      this.endItem = null;
      if (this.startAnim != null) {
         this.startAnim.unbind(this);
      }

      if (this.endAnim != null) {
         this.endAnim.unbind(this);
      }
   }

   private static void detach(ChildEntry entry) {
      if (entry != null) {
         ((ChildHolder)entry.getOwner()).items.removeElement(entry);
      }
   }

   public final boolean isVisible() {
      return this.visible;
   }

   final boolean refreshVisibility() {
      boolean active;
      if (this.visibleOverride == null) {
         active = this.owner.isActive();
      } else {
         active = this.visibleOverride;
      }

      boolean shown = active ? this.view.isShown() : true;
      if (this.visible != shown) {
         this.visible = shown;
         return true;
      } else {
         return false;
      }
   }

   public final void layout(int offsetX, int offsetY, int containerWidth, boolean leftToRight) {
      int startBase = this.startItem.getBaseSize();
      int startSize = this.startItem.getResolved();
      int endBase = this.endItem.getBaseSize();
      int endSize = this.endItem.getResolved();
      if (!leftToRight) {
         startBase = containerWidth - startBase - startSize;
      }

      this.view.setX(startBase + offsetX);
      this.view.setY(endBase + offsetY);
      this.view.setWidth(startSize);
      this.view.setHeight(endSize);
   }

   public final boolean hasAnimation(int side) {
      if (side == 1) {
         if (this.startAnim != null) {
            return true;
         }

         return false;
      } else {
         if (this.endAnim != null) {
            return true;
         }

         return false;
      }
   }

   public final void stop() {
      if (this.startAnim != null) {
         this.startAnim.stop();
      }

      if (this.endAnim != null) {
         this.endAnim.stop();
      }

   }

   final int getAnimationState(int side) {
      return side == 1 ? this.startAnim.getState(side) : this.endAnim.getState(side);
   }

   // Clears the animation of the given side; the passed animation is not stored.
   static void clearAnimation(ViewSlot slot, int side, Animation animation) {
      Animation cleared = null;
      if (side == 1) {
         slot.startAnim = cleared;
         return;
      }

      slot.endAnim = cleared;
   }

   static Component getView(ViewSlot slot) {
      return slot.view;
   }
}
