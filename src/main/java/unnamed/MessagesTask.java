package unnamed;

/**
 * Holds a ConfigStore and a counter; the counter starts at zero, and onTriggered drops the store.
 */
public final class MessagesTask extends TimedTask {
	private ConfigStore context;
	private int count;
	public final void setContext(ConfigStore context)
	{
		this.context=context;
	}
	public final ConfigStore getContext()
	{
		return context;
	}
	public final void onTriggered()
	{
		context=null;
		return;
	}
	public final void setCount(int count)
	{
		this.count=count;
	}
	public final int getCount()
	{
		return count;
	}
	public MessagesTask() {
		super();
		count=0;
		setTaskClass(MessagePage.class);
	}
}
