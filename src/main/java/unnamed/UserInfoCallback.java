/*
 * Handles the user-information reply. It clears the account panel, copies balance, score, nickname
 * and user class into the shared Session, then has the owning page rebuild the account and
 * settings panels. Any exception instead puts the status label into the account panel with a fixed
 * message. Its onStart, addListener and onResult match what HttpRequest calls from fireResult,
 * handleResponse and handleError.
 */
package unnamed;

final class UserInfoCallback implements SilentHandler
{
	private MyJdPage owner;
	private final LayoutContainer accountPanel;
	private final LayoutContainer settingsPanel;
	private final TextLabel statusLabel;

	UserInfoCallback(MyJdPage owner, LayoutContainer accountPanel, LayoutContainer settingsPanel, TextLabel statusLabel)
	{
		this.owner = owner;
		this.accountPanel = accountPanel;
		this.settingsPanel = settingsPanel;
		this.statusLabel = statusLabel;
	}

	public final void onStart()
	{
		if (Log.debugEnabled)
			Log.logDebug("Personel", "start to get user information");
	}

	public final void addListener(HttpTransfer transfer)
	{
		ConfigStore response;
		Session session;
		ConfigStore snsInfo;
		try
		{
			// The panel is cleared first, so old rows never stay beside either the new view or the
			// status label.
			this.accountPanel.removeAll();
			response = transfer.getStore();
			session = Session.getInstance();
			// Balance and score change only when the reply has entries; otherwise the previous
			// Session values stay.
			if ((response != null) && (response.size() > 0))
			{
				session.setBalance(response.getFloat("balance"));
				session.setScore(response.getInteger("score"));
			}
			snsInfo = response.getSection("userInfoSns");
			if (Log.debugEnabled)
				Log.logDebug("userinfoSns", String.valueOf(snsInfo));
			if (Log.debugEnabled)
				Log.logDebug("Login...end", String.valueOf(response.size()));
			if ((snsInfo != null) && (snsInfo.size() > 0))
			{
				session.setNickName(snsInfo.getString("unickName"));
				session.setUserClass(snsInfo.getString("uclass"));
			}
			this.owner.showUserInfo(session, this.accountPanel, this.settingsPanel);
		}
		catch (Exception e)
		{
			if (Log.debugEnabled)
				Log.logDebug("Personel", new StringBuffer("error message:").append(e.getMessage()).toString());
			this.accountPanel.add(this.statusLabel);
			// Passing null skips console logging and only sets the message.
			onResult(null);
		}
		if (Log.debugEnabled)
			Log.logDebug("Personel", "end to get user information");
	}

	public final void onResult(HttpError error)
	{
		if ((Log.consoleEnabled) && (error != null))
			Log.logConsole("Personel", error.getMessage());
		this.statusLabel.setText("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u518d\u91cd\u8bd5 ");
		this.statusLabel.refreshLayout();
	}
}
