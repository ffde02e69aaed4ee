/*
 * Handles a tap on the news list: it saves the selected row index in the page data, then opens the
 * detail of the news item at that index by its integer id.
 */
package unnamed;

import java.util.Vector;

final class NewsClickListener implements ActionListener {
   private NewsListScreen owner;
   private final Form tabView;
   private final Vector categories;

   NewsClickListener(NewsListScreen screen, Form tabView, Vector categories) {
      this.owner = screen;
      this.tabView = tabView;
      this.categories = categories;
   }

   public final void onEvent(Event event) {
      try {
         int index = this.tabView.getSelectedIndex();
         NewsListScreen.getPageData(this.owner).selectedIndex = (byte)index;
         NewsItem news = (NewsItem)this.categories.elementAt(index);
         NewsListScreen.openNewsDetail(this.owner, news.getId().intValue());
      } catch (Exception e) {
         if (Log.consoleEnabled) {
            e.printStackTrace();
         }
      }

   }
}
