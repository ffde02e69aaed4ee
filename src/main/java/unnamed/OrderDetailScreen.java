/*
 * Order detail screen. onEvent must run first to store the order id from the OrderDetailTask.
 * onClose then builds the number and status labels, the tracking header and area, and the item
 * list, and posts an order-message request that OrderDetailCallback handles. The callback and the
 * other listeners reach the private widgets and vectors through the static accessors.
 * submitOrderAction posts either a cancel or a confirm request for a given id.
 */
package unnamed;

import java.util.Vector;

public class OrderDetailScreen extends MainWindow {
   private Vector sellers;
   private Vector trackItems;
   private TextLabel orderNoLabel;
   private TextLabel statusLabel;
   private TextLabel trackTitle;
   private TextLabel detailTitle;
   private TextLabel contentView;
   private Form listView;
   private EllipsizedTextArea tabBar;
   private LayoutContainer centerPanel2;
   private String orderId;

   public final void onClose() {
      if (Log.debugEnabled) {
         Log.logDebug("OrderDetailActivity", " -->> onCreate()");
      }

      this.setTitle("查看订单");
      LayoutContainer centerPanel;
      (centerPanel = this.getCenterPanel()).setLayout(new StackLayout(2));
      this.orderNoLabel = new TextLabel("订单编号:");
      this.statusLabel = new TextLabel("状        态:");
      this.trackTitle = new TextLabel("订单跟踪");
      this.detailTitle = new TextLabel("订单详情");
      this.detailTitle.getStyle().setPadding(0, 0, 0, 0);
      this.contentView = new TextLabel();
      this.contentView.getColors().setBackgroundColor(39168);
      this.contentView.setStyle(this.contentView.getStyle());
      this.contentView.setScrolling(true);
      this.contentView.setVisible(true);
      this.orderNoLabel.getColors().setBorderColor(0);
      this.statusLabel.getColors().setBorderColor(0);
      this.trackTitle.getColors().setBgColor(15790320);
      this.detailTitle.getColors().setBgColor(15790320);
      // The tracking area starts empty and disabled.
      this.tabBar = new TrackingTextArea(this, "");
      this.tabBar.setEnabled(false);
      LayoutContainer statusPanel;
      (statusPanel = new LayoutContainer(new StackLayout(1))).add(this.statusLabel);
      statusPanel.add(this.contentView);
      this.centerPanel2 = new LayoutContainer(new FlowLayout());
      ItemPanel toggleButton;
      (toggleButton = new ItemPanel(this, "")).setImage(ThemeLoader.getTheme().getImage("bottom"));
      toggleButton.setOffset(0, 0);
      toggleButton.setBackgroundColor(16777215);
      toggleButton.addListener(new TrackToggleListener(this, toggleButton, centerPanel));
      LayoutContainer trackPanel;
      (trackPanel = new GreyBackgroundPanel(this, new BorderLayout())).add("West", this.trackTitle);
      trackPanel.add("East", toggleButton);
      // Children are added to the stacked center panel in this order: order number, status panel,
      // second panel, tracking header, tracking area, detail title, list.
      centerPanel.add(this.orderNoLabel);
      centerPanel.add((Component)statusPanel);
      centerPanel.add((Component)this.centerPanel2);
      centerPanel.add((Component)trackPanel);
      centerPanel.add(this.tabBar);
      centerPanel.add(this.detailTitle);
      this.listView = new Form();
      this.listView.setRenderer(new OrderSummaryRow());
      this.listView.addListener(new OrderSummaryClickListener(this));
      centerPanel.add(this.listView);
      centerPanel.setScrollableY(true);
      String pin;
      // The request is sent only when both the session pin and the order id are non-empty.
      // Otherwise nothing is loaded and the labels keep only their prefixes.
      if (!StringUtil.isEmpty(pin = Session.pin) && !StringUtil.isEmpty(this.orderId)) {
         if (Log.debugEnabled) {
            Log.logDebug("OrderDetailView", " -->> true");
         }

         String currentOrderId = this.orderId;

         try {
            HttpRequest request;
            (request = new HttpRequest()).setPostMethod(true);
            request.setName("orderMessage");
            request.setProperty("pin", (Object)(new StringBuffer(String.valueOf(pin))).toString());
            request.setProperty("orderId", (Object)(new StringBuffer(String.valueOf(currentOrderId))).toString());
            request.attachHandler(new OrderDetailCallback(this, currentOrderId));
            this.getHttpManager().send(request);
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else if (Log.debugEnabled) {
         Log.logDebug("OrderDetailView", " -->> false");
      }

   }

   /**
    * Stores the id that onClose reads. If onClose runs before this, orderId is null and no request
    * is sent.
    */
   public final void onEvent(TimedTask event) {
      this.orderId = ((OrderDetailTask)event).getOrderId();
   }

   static void setTrackItems(OrderDetailScreen screen, Vector trackItems) {
      screen.trackItems = trackItems;
   }

   static void setSellers(OrderDetailScreen screen, Vector sellers) {
      screen.sellers = sellers;
   }

   static TextLabel getOrderNoLabel(OrderDetailScreen screen) {
      return screen.orderNoLabel;
   }

   static TextLabel getContentView(OrderDetailScreen screen) {
      return screen.contentView;
   }

   static Form getListView(OrderDetailScreen screen) {
      return screen.listView;
   }

   static Vector getSellers(OrderDetailScreen screen) {
      return screen.sellers;
   }

   /**
    * A true cancel sends "cancleOrder" and a false one sends "confirm"; in both cases only the
    * order id goes as a property. OrderActionCallback receives the same flag. Exceptions are
    * traced only in debug mode.
    */
   static void submitOrderAction(OrderDetailScreen screen, boolean cancel, String orderId) {
      try {
         HttpRequest request;
         (request = new HttpRequest()).setPostMethod(true);
         request.setName(cancel ? "cancleOrder" : "confirm");
         request.setProperty("orderId", (Object)(new StringBuffer(String.valueOf(orderId))).toString());
         request.attachHandler(new OrderActionCallback(screen, cancel));
         screen.getHttpManager().send(request);
      } catch (Exception e) {
         if (Log.debugEnabled) {
            e.printStackTrace();
         }
      }

   }

   static LayoutContainer getCenterPanel2(OrderDetailScreen screen) {
      return screen.centerPanel2;
   }

   static Vector getTrackItems(OrderDetailScreen screen) {
      return screen.trackItems;
   }

   static EllipsizedTextArea getTabBar(OrderDetailScreen screen) {
      return screen.tabBar;
   }
}
