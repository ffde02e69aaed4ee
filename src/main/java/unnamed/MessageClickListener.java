/*
 * Click handler that asks ApiClient to fetch the ware for the message string given at
 * construction.
 */
package unnamed;

final class MessageClickListener implements ActionListener {
   private MessageDetailScreen owner;
   private final String message;

   MessageClickListener(MessageDetailScreen page, String message) {
      this.owner = page;
      this.message = message;
   }

   public final void onEvent(Event event) {
      ApiClient.fetchWare(this.message);
   }
}
