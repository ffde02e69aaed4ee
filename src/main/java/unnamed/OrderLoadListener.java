package unnamed;

final class OrderLoadListener implements ResponseListener {
   private OrderDetailPage owner;
   private final String msgId;
   private final boolean showDetail;
   private final LayoutContainer targetView;

   OrderLoadListener(OrderDetailPage page, String msgId, boolean showDetail, LayoutContainer targetView) {
      this.owner = page;
      this.msgId = msgId;
      this.showDetail = showDetail;
      this.targetView = targetView;
   }

   public final void fillRequest(PropertyListener request) {
      request.setProperty("pin", Session.pin);
      request.setProperty("msgId", this.msgId);
   }

   public final void onResponse(HttpTransfer transfer) {
      if (this.showDetail) {
         OrderDetailPage.setDetail(this.owner, new MessageInfo(transfer.getStore().getSection("messageDetail"), 19, (byte)0));
         OrderDetailPage.getModel(this.owner).setContent(OrderDetailPage.getDetail(this.owner));
         OrderDetailPage.callBuildOrderView(this.owner);
         Screen screen;
         (screen = OrderDetailPage.getOwner(this.owner)).layoutNow();
      }

      OrderDetailPage.setOrderJson(this.owner, transfer.getStore().getSection("wareInfo"));
      if (OrderDetailPage.getOrderJson(this.owner) != null) {
         this.owner.buildPage(this.targetView);
      } else {
         OrderDetailPage.getPage(this.owner).layoutNow();
      }
   }

   public final void onFailure(HttpError error) {
      OrderDetailPage.getPage(this.owner).removeAll();
      OrderDetailPage.getPage(this.owner).add("North", new TextLabel("服务器繁忙，请稍后再试"));
      OrderDetailPage.getPage(this.owner).layoutNow();
   }
}
