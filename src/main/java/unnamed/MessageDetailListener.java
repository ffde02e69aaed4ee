/*
 * Answers MessageDetailScreen's "messageDetail" request: it fills in the message when only its id
 * was known, then the ware view from "wareInfo".
 */
package unnamed;

final class MessageDetailListener implements ResponseListener {
   private MessageDetailScreen owner;
   private final String msgId;
   private final boolean showDetail;
   private final LayoutContainer targetView;

   MessageDetailListener(MessageDetailScreen page, String msgId, boolean showDetail, LayoutContainer targetView) {
      this.owner = page;
      this.msgId = msgId;
      this.showDetail = showDetail;
      this.targetView = targetView;
   }

   public final void fillRequest(PropertyListener request) {
      // Session.pin is the value stored at log-in by onLoginSucceeded.
      request.setProperty("pin", Session.pin);
      request.setProperty("msgId", this.msgId);
   }

   public final void onResponse(HttpTransfer transfer) {
      // The task kept only the id, so the parsed message is set on both the screen and its task
      // before the order view is built.
      if (this.showDetail) {
         MessageDetailScreen.setDetail(this.owner, new MessageInfo(transfer.getStore().getSection("messageDetail"), 19, (byte)0));
         MessageDetailScreen.getModel(this.owner).setContent(MessageDetailScreen.getDetail(this.owner));
         MessageDetailScreen.callBuildOrderView(this.owner);
         Screen screen;
         (screen = MessageDetailScreen.getOwner(this.owner)).layoutNow();
      }

      MessageDetailScreen.setOrderJson(this.owner, transfer.getStore().getSection("wareInfo"));
      // Without "wareInfo" only a relayout runs; with it, buildPage fills the ware view and lays
      // out the page itself.
      if (MessageDetailScreen.getOrderJson(this.owner) != null) {
         this.owner.buildPage(this.targetView);
      } else {
         MessageDetailScreen.getPage(this.owner).layoutNow();
      }
   }

   public final void onFailure(HttpError error) {
      // The page is emptied and holds only the busy text.
      MessageDetailScreen.getPage(this.owner).removeAll();
      MessageDetailScreen.getPage(this.owner).add("North", new TextLabel("服务器繁忙，请稍后再试"));
      MessageDetailScreen.getPage(this.owner).layoutNow();
   }
}
