/*
 * Handles the news response for HomeActivity: it parses the news list from the response store,
 * hands the whole list and the titles of its first items to the activity, shows them, and sets the
 * activity's bottom image from the theme's top image. Failures and parse errors are only logged,
 * and only when debug logging is on.
 */
package unnamed;

import java.util.Vector;

final class JdNewsListener implements ResponseListener {
    private HomeActivity owner;

    JdNewsListener(final HomeActivity owner) {
        this.owner = owner;
    }

    public final void onFailure(HttpError error) {
        if (Log.debugEnabled) {
            System.out.println(new StringBuffer().append("ERROR:")
                    .append(error.getMessage()).toString());
        }
    }

    public final void onResponse(HttpTransfer transfer) {
        try {
            ConfigStore d = transfer
                    .getStore();
            JsonArrayWrapper list = d
                    .getList("jdnewsList");

            Vector jdNewsVector = NewsItem.parseList(list, 0);
            if (jdNewsVector == null || jdNewsVector.size() <= 0) {
                if (Log.debugEnabled) {
                    Log.logDebug("doJDNews()",
                            "jdNewsVector is null or size <= 0");
                }
            } else {
                Vector jdNewsTitles = new Vector();
                // At most two titles are kept; a one-item list gives one.
                int limit = Math.min(jdNewsVector.size(), 2);
                for (int i = 0; i < limit; i++) {
                    NewsItem item = (NewsItem) jdNewsVector.elementAt(i);
                    jdNewsTitles.addElement(item.getTitle());
                }
                HomeActivity.setNewsTitles(owner, jdNewsTitles);
                HomeActivity.setNewsList(owner, jdNewsVector);
                HomeActivity.showNews(owner, jdNewsVector,
                        jdNewsTitles);
                owner.bottomImage = ThemeLoader
                        .getTheme().getImage("top");
            }
            return;
        } catch (WrappedException ex) {
            if (Log.debugEnabled) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Adds nothing to the request.
     */
    public final void fillRequest(PropertyListener l) {
    }
}
