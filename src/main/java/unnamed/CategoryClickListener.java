package unnamed;

import java.util.Vector;

final class CategoryClickListener implements ActionListener {
   private NewsListScreen owner;
   private final Form tabView;
   private final Vector categories;

   CategoryClickListener(NewsListScreen screen, Form tabView, Vector categories) {
      this.owner = screen;
      this.tabView = tabView;
      this.categories = categories;
   }

   public final void onEvent(Event event) {
      try {
         int index = this.tabView.getSelectedIndex();
         NewsListScreen.getPageData(this.owner).selectedIndex = (byte)index;
         NewsItem category = (NewsItem)this.categories.elementAt(index);
         NewsListScreen.openNewsDetail(this.owner, category.getId().intValue());
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            e.printStackTrace();
         }
      }

   }
}
