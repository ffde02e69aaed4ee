/*
 * Navigation task for MyOrdersScreen that holds its order array and two flags, reached only
 * through static accessors that take the task as their first argument.
 */
package unnamed;

public final class MyOrdersTask extends TimedTask
{
	private JsonArrayWrapper dataSource;
	private boolean ready;
	private boolean loading;

	public MyOrdersTask()
	{
		setTaskClass(MyOrdersScreen.class);
	}

	/**
	 * Drops the array but leaves both flags as they were.
	 */
	public final void onTriggered()
	{
		this.dataSource = null;
	}

	static void setReady(MyOrdersTask panel, boolean ready)
	{
		panel.ready = ready;
	}

	static boolean isReady(MyOrdersTask panel)
	{
		return panel.ready;
	}

	static void setDataSource(MyOrdersTask panel, JsonArrayWrapper dataSource)
	{
		panel.dataSource = dataSource;
	}

	static JsonArrayWrapper getDataSource(MyOrdersTask panel)
	{
		return panel.dataSource;
	}

	static void setLoading(MyOrdersTask panel, boolean loading)
	{
		panel.loading = loading;
	}

	static boolean isLoading(MyOrdersTask panel)
	{
		return panel.loading;
	}
}
