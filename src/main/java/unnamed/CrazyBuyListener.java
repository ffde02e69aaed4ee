/*
 * Handles the reply to the crazy-buy request. It parses the returned list, keeps at most its first
 * two entries as titles, stores both on the HomeActivity and shows them, then loads the theme's
 * top image. A parse error is caught and traced only in debug mode. A network failure is only
 * logged.
 */
package unnamed;

import java.util.Vector;

final class CrazyBuyListener implements ResponseListener {
   private HomeActivity owner;

   CrazyBuyListener(HomeActivity activity) {
      this.owner = activity;
   }

   public final void onResponse(HttpTransfer transfer) {
      if (Log.debugEnabled) {
         Log.logDebug("doCrazyBuy", "onEnd");
      }

      JsonArrayWrapper crazyInfo = transfer.getStore().getList("carzyInfo");

      try {
         Vector crazyList = OrderWare.parseList(crazyInfo, 0);
         // The title count is capped at two: a list of five gives titles from elements 0 and 1,
         // and a list of one gives a single title.
         int titleCount = Math.min(crazyList.size(), 2);
         Vector titles = new Vector();

         for (int i = 0; i < titleCount; ++i) {
            titles.addElement(crazyList.elementAt(i));
         }

         HomeActivity.setCrazyTitles(this.owner, titles);
         HomeActivity.setCrazyList(this.owner, crazyList);
         // An empty list is not shown: showCrazyBuy would request it again, without end.
         if (crazyList.size() > 0) {
            HomeActivity.showCrazyBuy(this.owner, crazyList, titles);
         }
         this.owner.topImage = ThemeLoader.getTheme().getImage("top");
      } catch (WrappedException e) {
         if (Log.debugEnabled) {
            e.printStackTrace();
         }

      }
   }

   public final void onFailure(HttpError error) {
      if (Log.debugEnabled) {
         Log.logDebug("doCrazyBuy", new StringBuffer("error -->> ").append(error).toString());
      }

   }

   public final void fillRequest(PropertyListener request) {
   }
}
