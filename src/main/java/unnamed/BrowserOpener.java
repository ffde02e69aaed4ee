package unnamed;

import com.jingdong.app.mall.midlet.JDMidlet;

import javax.microedition.midlet.MIDlet;

/**
 * Background task that opens a URL in the platform's default browser.
 *
 * On failure, shows a confirm dialog for the user to acknowledge.
 */
final class BrowserOpener implements Runnable {
    private final String url;

    /**
     * Constructor.
     *
     * @param url the URL to open
     */
    BrowserOpener(String url) {
        this.url = url;
    }

    /**
     * Sleeps briefly, then attempts to open the URL via MIDlet platform request.
     * On failure, shows a confirm dialog.
     */
    public final void run() {
        try {
            // The one-second sleep blocks the calling thread, so run this off the UI thread.
            Thread.sleep(1000L);
            ((MIDlet) JDMidlet.instance)
                .platformRequest(url);
        } catch (Exception err) {
            // Any failure, including an interrupted sleep, builds the no-browser dialog over the
            // current screen.
            ConfirmDialog dialog = new ConfirmDialog("浏览器",
                    Navigator.getCurrentScreen());
            dialog.setMessage("您的手机没有默认浏览器！");
            dialog.setButton(4, "确定", new DialogOkListener(this, dialog));
            dialog.layoutContent();
        }
    }
}
