package unnamed;

public final class ConfigPanel extends TimedTask
{
	private JsonArrayWrapper dataSource;
	private boolean ready;
	private boolean loading;

	public ConfigPanel()
	{
		setTaskClass(MyOrdersScreen.class);
	}

	public final void clearDataSource()
	{
		this.dataSource = null;
	}
}
