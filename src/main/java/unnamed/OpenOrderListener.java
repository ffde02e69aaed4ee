/*
 * Opens the order detail page: it pushes an OrderDetailTask carrying the order id taken from the
 * message screen's detail.
 */
package unnamed;

final class OpenOrderListener implements ActionListener {
   private MessageDetailScreen owner;

   OpenOrderListener(MessageDetailScreen page) {
      this.owner = page;
   }

   public final void onEvent(Event event) {
      String orderId = MessageDetailScreen.getDetail(this.owner).getOrdId();
      OrderDetailTask task = new OrderDetailTask();
      task.setOrderId(orderId);
      Navigator.pushPage(task);
   }
}
