package unnamed;

/**
 * Opens the URL in the phone's browser.
 */
final class UrlOpener implements ResponseHandler {

    public final void onUrl(String url) {
        ApiClient.runInBackground(url);
    }
}
