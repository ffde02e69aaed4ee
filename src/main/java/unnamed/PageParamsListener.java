/*
 * Probes the page after the current one, sending the session pin and the page size. When the reply
 * holds a non-empty news list, the next button is shown. An empty reply or a failure changes
 * nothing.
 */
package unnamed;

final class PageParamsListener implements ResponseListener {
   private NewsListScreen owner;

   PageParamsListener(NewsListScreen screen) {
      this.owner = screen;
   }

   public final void fillRequest(PropertyListener request) {
      request.setProperty("pin", Session.pin);
      request.setProperty("pagesize", new StringBuffer(String.valueOf(NewsListScreen.getPageSize(this.owner))).toString());
      // Asks for the following page: with current page 3, the request asks for page 4.
      request.setProperty("page", new StringBuffer(String.valueOf(NewsListScreen.getPageIndex(this.owner) + 1)).toString());
   }

   public final void onFailure(HttpError error) {
   }

   public final void onResponse(HttpTransfer transfer) {
      ConfigStore data;
      if ((data = transfer.getStore()) != null) {
         JsonArrayWrapper newsList;
         if ((newsList = data.getList("jdnewsList")) != null && newsList.length() > 0) {
            NewsListScreen.showNextButton(this.owner);
         }
      }
   }
}
