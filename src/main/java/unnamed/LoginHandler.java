package unnamed;

/**
 * Reply to the log-in form's "login": on success the session takes the user's pin and, with
 * "remember me" ticked, the credentials are kept; a refusal shows the server's text.
 */
final class LoginHandler implements ResponseListener {
    private LoginFormScreen owner;
    private final String password;
    private final String name;

    /** The password comes already hashed from the form's password field. */
    LoginHandler(LoginFormScreen owner, String password, String name) {
        this.owner = owner;
        this.password = password;
        this.name = name;
    }

    public final void fillRequest(PropertyListener request) {
        request.setProperty("loginname", name);
        request.setProperty("loginpwd", password);
    }

    public final void onResponse(HttpTransfer transfer) {
        ConfigStore reply = transfer.getStore();
        JsonArrayWrapper logInfo = reply.getList("logInfo");
        if (logInfo == null || logInfo.length() <= 0) {
            ConfirmDialog.showMessage(LoginFormScreen.getNetworkError(owner), owner);
            return;
        }
        String failure = logInfo.getJsonObject(0).getString("failure");
        if (failure != null) {
            ConfirmDialog.showMessage(failure, owner);
            return;
        }
        if (LoginFormScreen.isRemembered(owner)) {
            owner.saveCredentials();
        }
        owner.onLoginSucceeded(reply.getString("oldpin"), name, password);
    }

    public final void onFailure(HttpError error) {
        ConfirmDialog.showMessage(LoginFormScreen.getNetworkError(owner), owner);
    }
}
