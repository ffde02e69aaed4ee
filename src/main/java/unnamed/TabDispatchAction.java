package unnamed;

final class TabDispatchAction implements ActionListener
{
	private MyJdPage host;
	private final Form model;

	TabDispatchAction(MyJdPage host, Form model)
	{
		this.host = host;
		this.model = model;
	}

	public final void onEvent(Event event)
	{
		ContextHolder contextHolder;
		ConfigPanel configPanel;
		SettingsPage settingsPage;
		AzPageHolder azPageHolder;

		if (!Session.isLoggedIn())
		{
			MyJdPage.openLoginPage();
			return;
		}
		switch (model.getSelectedIndex())
		{
		case 0:
			Navigator.pushPage(contextHolder = new ContextHolder());
			return;
		case 1:
			Navigator.pushPage(configPanel = new ConfigPanel());
			return;
		case 2:
			Navigator.pushPage(settingsPage = new SettingsPage());
			return;
		case 3:
			Navigator.pushPage(azPageHolder = new AzPageHolder());
			break;
		default:
			break;
		}
		return;
	}
}
