/*
 * Steps the news list back one page and reloads it. At page 1 or below, the index is set to 1 and
 * nothing is loaded.
 */
package unnamed;

final class PageUpListener implements ActionListener {
   private NewsListScreen owner;

   PageUpListener(NewsListScreen screen) {
      this.owner = screen;
   }

   public final void onEvent(Event event) {
      if (NewsListScreen.getPageIndex(this.owner) <= 1) {
         NewsListScreen.setPageIndex(this.owner, 1);
      } else {
         NewsListScreen.setPageIndex(this.owner, NewsListScreen.getPageIndex(this.owner) - 1);
         NewsListScreen.loadPage(this.owner, 22);
      }
   }
}
