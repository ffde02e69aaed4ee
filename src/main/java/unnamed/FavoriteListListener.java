/*
 * Handles one page of favorites. fillRequest sends the session pin with the panel's current page
 * size and page index. onResponse caches a non-empty favoriteList under the current page and hands
 * it to the panel for display. A missing store or an empty list shows the empty state instead.
 */
package unnamed;

final class FavoriteListListener implements ResponseListener {

	private FavoritesPage panel;
	/**
	 * The request's pagesize is read from the panel, but caching and display use this value passed
	 * to the constructor.
	 */
	private final int pageSize;
	private final HttpManager listModel;

	FavoriteListListener(FavoritesPage panel, int pageSize, HttpManager listModel) {
		this.panel = panel;
		this.pageSize = pageSize;
		this.listModel = listModel;
	}

	public final void fillRequest(PropertyListener p) {
		p.setProperty("pin", Session.pin);
		p.setProperty("pagesize", String.valueOf(FavoritesPage.getPageSize(panel)));
		p.setProperty("page", String.valueOf(FavoritesPage.getPage(panel)));
	}

	/**
	 * Enables both page buttons again; either may be null.
	 */
	public final void onFailure(HttpError error) {
		if (FavoritesPage.getPrevIndicator(panel) != null) {
			FavoritesPage.getPrevIndicator(panel).setEnabled(true);
		}
		if (FavoritesPage.getNextIndicator(panel) != null) {
			FavoritesPage.getNextIndicator(panel).setEnabled(true);
		}
	}

	public final void onResponse(HttpTransfer event) {
		ConfigStore result;
		if ((result = event.getStore()) == null) {
			panel.showEmpty();
			return;
		}
		JsonArrayWrapper favoriteList;
		if (((favoriteList = result.getList("favoriteList")) == null) || (favoriteList.length() <= 0)) {
			panel.showEmpty();
			return;
		}

		// The cache is created on the first non-empty page, so nothing is allocated when every
		// page comes back empty.
		if (FavoritesPage.getCache(panel) == null) {
			FavoritesPage.setCache(panel, new LruCache());
		}

		// The entry is keyed by the page number read at response time, so a page change before the
		// reply arrives files the list under the new page.
		FavoritesPage.getCache(panel).put(FavoritesPage.getPage(panel), favoriteList, pageSize);

		panel.showFavorites(favoriteList, pageSize, listModel);
	}
}
