/*
 * Screen listing the user's orders under two tabs, the last month and older orders. onEvent stores
 * the task, which onClose then reads when it builds the tabs and the list. onClose picks the
 * active tab from the task's ready flag and loads orders when a session pin is set. loadOrders
 * either posts a request whose listener handles the reply, or parses the task's existing data
 * directly; parseOrders fills the list. Static accessors give the tab and response listeners
 * access to the private state.
 */
package unnamed;

import java.util.Vector;

public class MyOrdersScreen extends MainWindow {
   private MyOrdersTask ordersModel;
   private Vector orders;
   private Form listView;
   private JsonArrayWrapper orderData = null;
   private ActionListener orderClickListener = new OrderClickListener(this);

   /**
    * First writes the chosen tab into the task's ready flag. A request is sent when the task has
    * no data or is not loading; otherwise the task's data is parsed at once with no network call.
    */
   private void loadOrders(String pin, boolean olderOrders, Callback onLoaded) {
      MyOrdersTask.setReady(this.ordersModel, olderOrders);
      if (MyOrdersTask.getDataSource(this.ordersModel) == null || !MyOrdersTask.isLoading(this.ordersModel)) {
         try {
            HttpRequest request;
            (request = new HttpRequest()).setPostMethod(true);
            // Older orders use a different request name. Only page 1, with a page size of 50, is
            // requested.
            request.setName(olderOrders ? "beforeOneMonthOrder" : "oneMonthOrder");
            request.setProperty("pin", (Object)pin);
            request.setProperty("page", (Object)"1");
            request.setProperty("pagesize", (Object)"50");
            request.attachHandler(new OrderListListener(this, onLoaded));
            HttpManager httpManager;
            (httpManager = this.getHttpManager()).send(request);
         } catch (Exception e) {
            if (Log.debugEnabled) {
               e.printStackTrace();
            }
         }
      } else {
         this.parseOrders(MyOrdersTask.getDataSource(this.ordersModel));
      }

   }

   /**
    * Keeps the raw array so getOrderData can return it. It then adds two children to the list: a
    * header row plus a model of the parsed orders, or, when parsing gives null or nothing, a
    * placeholder row plus a single "暂无订单" (no orders) entry. Exceptions are traced only in debug
    * mode.
    */
   private void parseOrders(JsonArrayWrapper data) {
      this.orderData = data;
      if (Log.debugEnabled) {
         System.out.println("parserJSON-----------------------------------------------------------------");
      }

      try {
         this.orders = OrderWare.parseList(data, 2);
         if (this.orders != null && this.orders.size() > 0) {
            this.listView.add(new OrderListRow(this));
            this.listView.add(new ListModel(this.orders));
         } else {
            this.listView.add(new SelectableField(this));
            this.listView.add(new ListModel(new String[]{"暂无订单"}));
         }

      } catch (Exception e) {
         if (Log.debugEnabled) {
            e.printStackTrace();
         }

      }
   }

   public final void onClose() {
      try {
         LayoutContainer centerPanel;
         (centerPanel = this.getCenterPanel()).setLayout(new StackLayout(2));
         this.setTitle("我的订单");
         NamedLabel recentTab = new NamedLabel(this, "近一个月");
         ColorButton olderTab;
         styleTab(olderTab = new ColorButton("一个月前"), true);
         styleTab(recentTab, true);
         // A set ready flag marks the older tab as active. The other tab is then deactivated and
         // given the unselected highlight colors.
         if (MyOrdersTask.isReady(this.ordersModel)) {
            olderTab.setActive(false);
            olderTab.setHighlightColors(16777215, 12566463, 16777215);
         } else {
            recentTab.setActive(false);
            recentTab.setHighlightColors(16777215, 12566463, 16777215);
         }

         this.listView = new Form();
         // Added once: every reload of the list keeps this one listener.
         this.listView.addListener(this.orderClickListener);
         String pin;
         if (!StringUtil.isEmpty(pin = Session.pin)) {
            boolean olderOrders = MyOrdersTask.isReady(this.ordersModel);
            this.loadOrders(pin, olderOrders, (Callback)null);
         }

         recentTab.addChildListener(new EnterColorListener(this, recentTab));
         olderTab.addChildListener(new ExitColorListener(this, olderTab));
         // Each tab's action listener receives both tabs and the pin, so it can restyle the pair
         // and load the matching orders.
         recentTab.addActionListener(new LoadAction(this, olderTab, recentTab, pin));
         olderTab.addActionListener(new ShowPanelAction(this, recentTab, olderTab, pin));
         recentTab.setPadding(3, 3, 3, 3);
         olderTab.setPadding(3, 3, 3, 3);
         LayoutContainer tabPanel;
         (tabPanel = new LayoutContainer(new GridLayout(1, 2))).add(recentTab);
         tabPanel.add(olderTab);
         centerPanel.add((Component)tabPanel);
         centerPanel.add(this.listView);
      } catch (Exception e) {
         if (Log.debugEnabled) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Removes the border and sets the focus and highlight colors, in one of two arrangements
    * depending on selected. It then activates the button and sets both base colors to 0.
    */
   private static void styleTab(ColorButton button, boolean selected) {
      button.disableBorder(false);
      if (selected) {
         button.setFocusColors(16777215, 12566463, 16777215);
         button.setHighlightColors(12566463, 16777215, 14474460);
      } else {
         button.setHighlightColors(16777215, 12566463, 16777215);
         button.setFocusColors(12566463, 16777215, 14474460);
      }

      button.setActive(true);
      button.setColors(0, 0);
   }

   public final void onEvent(TimedTask event) {
      this.ordersModel = (MyOrdersTask)event;
   }

   static Vector getOrders(MyOrdersScreen screen) {
      return screen.orders;
   }

   static Form getListView(MyOrdersScreen screen) {
      return screen.listView;
   }

   static MyOrdersTask getOrdersModel(MyOrdersScreen screen) {
      return screen.ordersModel;
   }

   static JsonArrayWrapper getOrderData(MyOrdersScreen screen) {
      return screen.orderData;
   }

   static void callParseOrders(MyOrdersScreen screen, JsonArrayWrapper data) {
      screen.parseOrders(data);
   }

   static void callStyleTab(MyOrdersScreen screen, ColorButton button, boolean selected) {
      styleTab(button, selected);
   }

   static void callLoadOrders(MyOrdersScreen screen, String pin, boolean olderOrders, Callback onLoaded) {
      screen.loadOrders(pin, olderOrders, onLoaded);
   }
}
