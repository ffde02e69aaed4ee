/*
 * Loads one page of the news list. fillRequest sends the screen's page size and current page
 * index. A non-empty news list in the reply is cached under that index and rendered. A missing
 * store or an empty list shows the empty state. A failure hides both paging buttons.
 */
package unnamed;

final class PageLoadListener implements ResponseListener {
   private NewsListScreen owner;
   private final int pageSize;
   /**
    * Holds the HttpManager that is passed on to renderPage.
    */
   private final HttpManager listView;

   PageLoadListener(NewsListScreen screen, int pageSize, HttpManager httpManager) {
      this.owner = screen;
      this.pageSize = pageSize;
      this.listView = httpManager;
   }

   public final void fillRequest(PropertyListener request) {
      request.setProperty("pagesize", new StringBuffer(String.valueOf(NewsListScreen.getPageSize(this.owner))).toString());
      request.setProperty("page", new StringBuffer(String.valueOf(NewsListScreen.getPageIndex(this.owner))).toString());
   }

   public final void onFailure(HttpError error) {
      if (NewsListScreen.getPrevButton(this.owner) != null) {
         NewsListScreen.getPrevButton(this.owner).setVisible(false);
      }

      if (NewsListScreen.getNextButton(this.owner) != null) {
         NewsListScreen.getNextButton(this.owner).setVisible(false);
      }
   }

   public final void onResponse(HttpTransfer transfer) {
      ConfigStore data;
      if ((data = transfer.getStore()) == null) {
         this.owner.showEmptyState();
      } else {
         JsonArrayWrapper newsList;
         if ((newsList = data.getList("jdnewsList")) != null && newsList.length() > 0) {
            // The cache is created on the first non-empty page. Each page is then stored in it
            // under its page index, with the page size given at construction.
            if (NewsListScreen.getCache(this.owner) == null) {
               NewsListScreen.setCache(this.owner, new LruCache());
            }

            NewsListScreen.getCache(this.owner).put(NewsListScreen.getPageIndex(this.owner), newsList, this.pageSize);
            this.owner.renderPage(newsList, this.pageSize, this.listView);
         } else {
            this.owner.showEmptyState();
         }
      }
   }
}
