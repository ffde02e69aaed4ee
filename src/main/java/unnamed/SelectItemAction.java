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

	public final void perform(Event event)
	{
		try
		{
			ProductCommentsPage.getOrderData(this.pager).value = ProductCommentsPage.getPageNo(this.pager);
			ProductCommentsPage.adjustOrder(this.pager, (OrderWare) this.items.elementAt(this.selector.getSelection().getIndex()));
			return;
		}
		catch (Exception e)
		{
			if (Log.consoleEnabled)
				e.printStackTrace();
		}
	}
}
