/*
 * Probes whether another page of favorites exists: it requests the page after the current one with
 * the same pin and page size. It enables the panel's next-page control only when that page has at
 * least one entry.
 */
package unnamed;

final class FavoritePageListener implements ResponseListener {

	private FavoritesPage panel;

	FavoritePageListener(FavoritesPage panel) {
		this.panel = panel;
	}

	public final void fillRequest(PropertyListener p) {
		p.setProperty("pin", Session.pin);
		p.setProperty("pagesize", String.valueOf(FavoritesPage.getPageSize(panel)));
		// Asks for the following page, e.g. page 2 while the panel shows page 1.
		p.setProperty("page", String.valueOf(FavoritesPage.getPage(panel) + 1));
	}

	public final void onFailure(HttpError error) {
	}

	public final void onResponse(HttpTransfer event) {
		ConfigStore result;
		JsonArrayWrapper favoriteList;

		// One entry is enough to enable the next page; errors change nothing.
		if (((result = event.getStore()) == null) || ((favoriteList = result.getList("favoriteList")) == null) || (favoriteList.length() <= 0))
			return;

		FavoritesPage.enableNextPage(panel);
	}
}
