package unnamed;

/**
 * Reply to "allMessageReaded": the reply the page's task keeps still has the old flags, so it is
 * dropped and the next showing of the list asks the server again.
 */
final class MarkReadHandler implements ResponseListener {
    private MessagePage page;

    MarkReadHandler(MessagePage page) {
        this.page = page;
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        MessagePage.getSource(page).setContext(null);
    }

    public final void onFailure(HttpError error) {
    }
}
