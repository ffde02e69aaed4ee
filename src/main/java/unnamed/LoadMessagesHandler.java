package unnamed;

/**
 * Reply to "messageList": the page's task keeps the reply, so Back to the list needs no new
 * request, and the list is shown with the task's row selected.
 */
final class LoadMessagesHandler implements ResponseListener {
    private MessagePage page;

    LoadMessagesHandler(MessagePage page) {
        this.page = page;
    }

    public final void fillRequest(PropertyListener request) {
    }

    public final void onResponse(HttpTransfer transfer) {
        MessagesTask source = MessagePage.getSource(page);
        source.setContext(transfer.getStore());
        page.loadMessages(transfer.getStore(), source.getCount());
    }

    public final void onFailure(HttpError error) {
        page.loadMessages(null, -1);
    }
}
