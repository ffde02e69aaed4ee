package unnamed;

final class PageInfoListener implements ResponseListener
{
	private ProductCommentsPage pager;

	PageInfoListener(ProductCommentsPage pager)
	{
		this.pager = pager;
	}

	public final void addPageParams(PropertyListener props)
	{
		props.setProperty("pagesize", new StringBuffer(String.valueOf(ProductCommentsPage.getPageSize(pager))).toString());
		props.setProperty("page", new StringBuffer(String.valueOf(ProductCommentsPage.getPageNo(pager) + 1)).toString());
	}

	public final void onPageError(HttpError error)
	{
	}

	public final void onPageResponse(HttpTransfer transfer)
	{
		Json response;
		JsonArrayWrapper wares;
		if (((response = transfer.getResponse()) != null) && ((wares = response.getList("orderWares")) != null) && (wares.length() > 1))
			ProductCommentsPage.showNextOnly(this.pager);
	}
}
