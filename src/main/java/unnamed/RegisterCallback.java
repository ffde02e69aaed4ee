/*
 * Reacts to the registration request of a RegisterScreen. onStart only logs, and onResult logs and
 * shows the server-busy message. addListener reads the regInfo list: an empty list means server
 * busy, a first entry mentioning info is shown as the error, and otherwise the user is saved and
 * logged in.
 */
package unnamed;

final class RegisterCallback implements EventSource {
    private RegisterScreen owner;

    RegisterCallback(RegisterScreen owner) {
        this.owner = owner;
    }

    public final void onStart() {
        if (Log.debugEnabled) {
            Log.logDebug("Register", "start to register.........");
        }
    }

    public final void addListener(HttpTransfer transfer) {
        if (Log.debugEnabled) {
            Log.logDebug("Register", "end to register.........");
        }

        try {
            JsonArrayWrapper regInfo = transfer.getStore().getList("regInfo");
            // A null list throws here and ends in the catch below with the same message.
            if (regInfo.length() <= 0) {
                RegisterScreen.showError(this.owner, "服务器繁忙，请稍后再试!");
                return;
            }

            JsonValue errorObj = regInfo.getJsonObject(0).toJsonValue();
            // The test is a substring search on the serialized first entry, not a key lookup.
            if (errorObj.toString().indexOf("info") != -1) {
                String errorMsg = regInfo.getJsonObject(0).getString("info");
                RegisterScreen.showError(this.owner, errorMsg);
                if (Log.debugEnabled) {
                    Log.logDebug("Register", regInfo.getJsonObject(0).getString("info"));
                }
                return;
            }

            // Credentials are saved before the login is sent; only the password passes through
            // HashUtil.hash.
            this.owner.saveCredentials(RegisterScreen.getUsername(this.owner));
            this.owner.sendLoginRequest(
                    RegisterScreen.getUsername(this.owner),
                    HashUtil.hash(RegisterScreen.getPassword(this.owner)));

            if (Log.debugEnabled) {
                Log.logDebug("Register", "successs to register");
            }
        } catch (Exception err) {
            // A reply that cannot be read shows the server-busy message too; the error is logged
            // only in debug mode.
            if (Log.debugEnabled) {
                Log.logDebug("Register", "error message:" + err.getMessage());
            }
            RegisterScreen.showError(this.owner, "服务器繁忙，请稍后再试!");
        }
    }

    public final void onResult(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("Register Error", error + "");
        }

        RegisterScreen.showError(this.owner, "服务器繁忙，请稍后再试!");
    }
}
