/*
 * Handles the login request: fillRequest adds the login name and the hashed password, and
 * onResponse saves the credentials with the returned oldpin value unless the first logInfo entry's
 * text contains "failure". Both onResponse and onFailure call LoginScreen.decrementBusy, so the
 * busy count drops whether the request succeeds or fails.
 */
package unnamed;

final class LoginCallback implements ResponseListener {

	LoginCallback(LoginScreen owner, String loginName, String loginPassword) {
		this.owner = owner;
		this.loginName = loginName;
		this.loginPassword = loginPassword;
	}

	public final void fillRequest(PropertyListener properties) {
		properties.setProperty("loginname", loginName);
		properties.setProperty("loginpwd", HashUtil.hash(loginPassword));
	}

	public final void onResponse(HttpTransfer transfer) {
		final ConfigStore myConfig = transfer.getStore();
		final JsonArrayWrapper logList = myConfig.getList("logInfo");
		if (logList != null && logList.length() > 0) {
			final JsonValue theJsonObject = logList.getJsonObject(0).toJsonValue();
			final String halfPin = myConfig.getString("oldpin");

			if (theJsonObject.toString().indexOf("failure") == -1) {
				LoginScreen.saveCredentials(owner, halfPin, loginName,
						loginPassword);
			}
		}
		LoginScreen.decrementBusy();
	}

	public final void onFailure(HttpError httpError) {
		LoginScreen.decrementBusy();
	}

	private LoginScreen owner;
	private final String loginName;
	private final String loginPassword;
}
