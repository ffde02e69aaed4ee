/*
 * Handles the news-detail reply. The first parsed item is wrapped in a NewsDetailTask and pushed,
 * after the list screen's current page index is saved into its page data. A failed request pops
 * the current page. A null parse result, or an exception, ends without navigating.
 */
package unnamed;

import java.util.Vector;

final class NewsDetailListener implements ResponseListener {
   private NewsListScreen owner;

   NewsDetailListener(NewsListScreen screen) {
      this.owner = screen;
   }

   public final void onFailure(HttpError error) {
      Navigator.pop();
   }

   public final void onResponse(HttpTransfer transfer) {
      if (Log.debugEnabled) {
         Log.logDebug("doNewsDetail", " -->> onEnd()");
      }

      try {
         JsonArrayWrapper newsList = transfer.getStore().getList("jdNews");
         Vector newsVector = NewsItem.parseList(newsList, 1);
         if (Log.debugEnabled && newsVector != null) {
            Log.logDebug("doNewsDetail", new StringBuffer(" -->> jdNewsVector:").append(newsVector.size()).toString());
         }

         if (newsVector == null) {
            return;
         }

         NewsItem news = (NewsItem)newsVector.elementAt(0);
         NewsDetailTask task = new NewsDetailTask();
         task.news = news;
         // The page index is saved before the push, so the list screen's page data records which
         // page was open.
         NewsListScreen.getPageData(this.owner).pageNumber = NewsListScreen.getPageIndex(this.owner);
         Navigator.pushPage(task);
      } catch (Exception e) {
         if (Log.debugEnabled) {
            Log.logDebug("doNewsDetail", " -->> exception");
            e.printStackTrace();
         }

      }
   }

   public final void fillRequest(PropertyListener request) {
   }
}
