package unnamed;

import com.jingdong.app.mall.midlet.JDMidlet;

/**
 * The start screen's version check: sends the client's version and gets the client
 * configuration, which the start screen hands on to the home page. Reply or error, the start
 * screen's busy count then drops by one.
 */
final class UpgradeChecker implements ResponseListener {

    static void startVersionCheck(HttpManager manager) {
        HttpRequest request = new HttpRequest();
        request.setName("config");
        request.attachHandler(new UpgradeChecker());
        manager.send(request);
    }

    public final void fillRequest(PropertyListener request) {
        if (JDMidlet.instance != null) {
            request.setProperty("version", JDMidlet.instance.getAppProperty("MIDlet-Version"));
        }
    }

    public final void onResponse(HttpTransfer transfer) {
        LoginScreen.setPending(transfer.getStore());
        LoginScreen.decrementBusy();
    }

    public final void onFailure(HttpError error) {
        LoginScreen.decrementBusy();
    }
}
