package unnamed;

final class OpenOrderListener implements ActionListener {
   private OrderDetailPage owner;

   OpenOrderListener(OrderDetailPage page) {
      this.owner = page;
   }

   public final void onEvent(Event event) {
      String orderId = OrderDetailPage.getDetail(this.owner).getOrdId();
      OrderDetailTask task = new OrderDetailTask();
      task.setOrderId(orderId);
      Navigator.pushPage(task);
   }
}
