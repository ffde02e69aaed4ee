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

	public final void onTriggered()
	{
		this.dataSource = null;
	}

	static void setReady(ConfigPanel panel, boolean ready)
	{
		panel.ready = ready;
	}

	static boolean isReady(ConfigPanel panel)
	{
		return panel.ready;
	}

	static void setDataSource(ConfigPanel panel, JsonArrayWrapper dataSource)
	{
		panel.dataSource = dataSource;
	}

	static JsonArrayWrapper getDataSource(ConfigPanel panel)
	{
		return panel.dataSource;
	}

	static void setLoading(ConfigPanel panel, boolean loading)
	{
		panel.loading = loading;
	}

	static boolean isLoading(ConfigPanel panel)
	{
		return panel.loading;
	}
}
