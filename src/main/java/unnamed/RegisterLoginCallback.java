package unnamed;

/**
 * Response callback for login request.
 *
 * On success stores the login session; on error pops the screen and
 * overwrites the stored credentials.
 */
final class RegisterLoginCallback implements ResponseListener {
    private RegisterScreen owner;
    private final String loginPassword;
    private final String loginName;

    /**
     * Constructor.
     *
     * @param owner parent RegisterScreen
     * @param loginPassword password sent as "loginpwd"
     * @param loginName username sent as "loginname"
     */
    RegisterLoginCallback(RegisterScreen owner, final String loginPassword,
        final String loginName) {
        this.owner = owner;
        this.loginPassword = loginPassword;
        this.loginName = loginName;
    }

    /**
     * Fills request parameters: "loginpwd" and "loginname".
     *
     * @param req the request property listener to fill
     */
    public final void fillRequest(PropertyListener req) {
        req.setProperty("loginpwd", loginPassword);
        req.setProperty("loginname", loginName);
    }

    /**
     * Handles successful login response.
     *
     * @param resp the HTTP transfer response
     */
    public final void onResponse(HttpTransfer resp) {
        if (Log.debugEnabled) {
            Log.logDebug("Log in", "return back after click login...");
        }

        JsonArrayWrapper logInfo;
        JsonValue errorObj;
        String errorMsg;

        try {
            logInfo = resp.getStore().getList("logInfo");

            if (Log.debugEnabled) {
                Log.logDebug("Login...end", String.valueOf(logInfo.length()));
            }

            // A missing or empty logInfo leaves both the screen and the session unchanged and shows
            // the server-busy message.
            if ((logInfo == null) || (logInfo.length() <= 0)) {
                if (Log.debugEnabled) {
                    Log.logDebug("Log in", "get empty string.....");
                }
                RegisterScreen.showError(this.owner, "服务器繁忙，请稍后再试!");
            } else {
                errorObj = logInfo.getJsonObject(0).toJsonValue();

                // A failure means "failure" occurs after position 0 in the first entry's JSON
                // text. The screen is popped and the session is left as it was.
                if (errorObj.toString().indexOf("failure") > 0) {
                    Navigator.pop();

                    if (Log.debugEnabled) {
                        errorMsg = logInfo.getJsonObject(0).getString("failure");
                        Log.logDebug("Log in", errorMsg);
                    }
                } else {
                    // On success the top-level "oldpin" becomes the session pin, and the session
                    // takes the same name and password that were sent.
                    String oldPin = resp.getStore().get("oldpin").toString();

                    if (Log.debugEnabled) {
                        Log.logDebug("Login pin..", oldPin);
                    }

                    Session.pin = oldPin;
                    Session session = Session.getInstance();
                    session.setLoginPassword(loginPassword);
                    session.setLoginName(loginName);
                    session.setLoggedIn(new Boolean(true));
                    // The pop comes only after every session field is set, so whatever is shown
                    // next already finds the session logged in.
                    Navigator.pop();
                }
            }
        } catch (Exception err) {
            // On a parse error the screen is not popped; the server-busy message is shown.
            if (Log.debugEnabled) {
                Log.logDebug("Log in", "error message:" + err.getMessage());
            }
            RegisterScreen.showError(this.owner, "服务器繁忙，请稍后再试!");
        }
    }

    /**
     * Handles login error.
     *
     * @param error the HTTP error
     */
    public final void onFailure(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("Log in ", "Login error-->> " + error);
        }

        // On a transport error the remembered username and password are replaced by a fixed
        // string, so the stored pair no longer matches what was just tried.
        Navigator.pop();
        StoreUtils.getInstance().setUsername("*&^*))*^^%&*");
        StoreUtils.getInstance().setPassword("*&^*))*^^%&*");
    }
}
