/*
 * Handles the reply to a news-detail request. The news list in the response store is parsed into
 * NewsItem objects, and the first item goes into a new NewsDetailTask. Before that page is pushed,
 * the home screen's current lists and a loaded flag are copied into its config. A failed request
 * pops the current page through Navigator instead, and fillRequest adds nothing to the request.
 */
package unnamed;

import java.util.Vector;

// Referenced classes of package unnamed:
//            NewsItem, HomeActivity, Navigator, HttpError, 
//            HttpTransfer, PropertyListener

final class HomeNewsDetailListener
implements ResponseListener
{

    HomeNewsDetailListener(HomeActivity homeactivity)
    {
        activity = homeactivity;
    }

    public final void fillRequest(PropertyListener propertylistener)
    {
    }

    /**
     * Parses the "jdNews" array and opens a NewsDetailTask for its first item.
     */
    public final void onResponse(HttpTransfer http)
    {
        if(Log.debugEnabled)
            Log.logDebug("doJDNewsDetail", " -->> onEnd()");
        try
        {
            JsonArrayWrapper jsonarray = http.getStore().getList("jdNews");
            Vector vector = NewsItem.parseList(jsonarray, 1);
            if(Log.debugEnabled && vector != null)
                Log.logDebug("doJDNewsDetail", (new StringBuffer()).append(" -->> jdNewsVector:").append(vector.size()).toString());
            // A null parse result opens no page.
            if(vector == null)
            {
                return;
            } else
            {
                // Element 0 is taken without a size check; an empty list throws here and is caught
                // below, so no page opens.
                NewsItem newsitem = (NewsItem)vector.elementAt(0);
                NewsDetailTask task = new NewsDetailTask();
                task.news = newsitem;
                // The home screen's lists are saved into its config before the new page is pushed;
                // the crazy lists are copied only when the config reports hasCache.
                HomeActivity.getConfig(activity).loaded = true;
                HomeActivity.getConfig(activity).newsList = HomeActivity.getNewsList(activity);
                HomeActivity.getConfig(activity).newsTitles = HomeActivity.getNewsTitles(activity);
                if(HomeActivity.getConfig(activity).hasCache)
                {
                    HomeActivity.getConfig(activity).crazyTitles = HomeActivity.getCrazyTitles(activity);
                    HomeActivity.getConfig(activity).crazyList = HomeActivity.getCrazyList(activity);
                }
                Navigator.pushPage(task);
                return;
            }
        }
        catch(Exception exception)
        {
            // Errors are swallowed, and their output appears only when debug logging is enabled.
            if(Log.debugEnabled)
            {
                System.out.println("doJDNewsDetail exception");
                exception.printStackTrace();
            }
        }
    }

    public final void onFailure(HttpError httperror)
    {
        Navigator.pop();
    }

    private HomeActivity activity;
}
