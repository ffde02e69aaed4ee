/*
 * On selection, records the page's current page number in its task, then passes the OrderWare at
 * the selector's selected index to adjustOrder.
 */
package unnamed;

import java.util.Vector;

final class SelectItemAction implements ActionListener
{
	private ProductCommentsPage pager;
	private final Vector items;
	private final Form selector;

	SelectItemAction(ProductCommentsPage pager, Vector items, Form selector)
	{
		this.pager = pager;
		this.items = items;
		this.selector = selector;
	}

	public final void onEvent(Event event)
	{
		try
		{
			ProductCommentsPage.getTask(this.pager).pageNo = ProductCommentsPage.getPageNo(this.pager);
			ProductCommentsPage.adjustOrder(this.pager, (OrderWare) this.items.elementAt(this.selector.getSelectedIndex()));
			return;
		}
		catch (Exception e)
		{
			// Errors such as no selection (index -1) are printed only when console logging is on.
			if (Log.consoleEnabled)
				e.printStackTrace();
		}
	}
}
