/*
 * Sends the page size and the next page number, and calls showNextOnly only when the reply's
 * orderWares list is non-empty; failures are ignored.
 */
package unnamed;

final class PageInfoListener implements ResponseListener
{
	private ProductCommentsPage pager;

	PageInfoListener(ProductCommentsPage pager)
	{
		this.pager = pager;
	}

	public final void fillRequest(PropertyListener props)
	{
		props.setProperty("pagesize", new StringBuffer(String.valueOf(ProductCommentsPage.getPageSize(pager))).toString());
		// The page number is sent one ahead, as text: current page 2 sends page "3".
		props.setProperty("page", new StringBuffer(String.valueOf(ProductCommentsPage.getPageNo(pager) + 1)).toString());
	}

	public final void onFailure(HttpError error)
	{
	}

	public final void onResponse(HttpTransfer transfer)
	{
		ConfigStore response;
		JsonArrayWrapper wares;
		if (((response = transfer.getStore()) != null) && ((wares = response.getList("orderWares")) != null) && (wares.length() > 0))
			ProductCommentsPage.showNextOnly(this.pager);
	}
}
