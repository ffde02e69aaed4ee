/*
 * Receives the order detail response for one order and fills in its OrderDetailScreen. addListener
 * is the success path: it stores the tracking records and sellers on the screen, sets the order
 * row, order number and status text, adds one button per action the order allows, writes the
 * tracking text and lays the screen out. onResult pops the page after a failed request, and
 * onStart only logs.
 */
package unnamed;

final class OrderDetailCallback implements EventSource {
    /**
     * Read by CancelOrderPrompt and OrderDetailAction to reach the screen.
     */
    final OrderDetailScreen owner;

    private final String orderNo;

    OrderDetailCallback(OrderDetailScreen orderDetailScreen2,
            String oId) {
        owner = orderDetailScreen2;
        orderNo = oId;
    }

    public final void onResult(HttpError error) {
        if (Log.debugEnabled) {
            Log.logDebug("doOrderDetail", " -->> onError()");
        }
        // On a failed request the page is popped from the navigator.
        Navigator.pop();
    }

    public final void addListener(HttpTransfer data) {
        ConfigStore body = data.getStore();

        if (Log.debugEnabled) {
            Log.logDebug("doOrderDetail", new StringBuffer().append(
                    " -->> onEnd()\n").append(body.toString()).toString());
        }
        try {
            Json jOrderInfo = body
                    .getSection("orderInfo");
            JsonArrayWrapper jOrderMessages = body
                    .getList("orderMessageList");
            JsonArrayWrapper jWare = body
                    .getList("wareInfoList");

            // Each section is optional; a missing message or ware list leaves the screen's earlier
            // value in place, and a missing orderInfo is only logged.
            if (jOrderMessages != null) {
                OrderDetailScreen.setTrackItems(owner,
                        OrderRecord.fromList(jOrderMessages));
            }

            if (jWare != null) {
                OrderDetailScreen.setSellers(owner, OrderWare
                        .parseList(jWare, 5));
            }

            if (jOrderInfo != null) {
                // OrderInfo is built from the whole body, not from the orderInfo section alone.
                OrderInfo oInfo = new OrderInfo(body,
                        OrderInfo.defaultCode);

                // The order id is appended to the label's current text, which acts as its prefix.
                OrderDetailScreen.getOrderNoLabel(owner)
                        .setText(
                                new StringBuffer().append(
                                        OrderDetailScreen
                                                .getOrderNoLabel(owner)
                                                .getText())
                                        .append(oInfo.getOrderId()).toString());
                OrderDetailScreen.getContentView(owner).setText(
                        oInfo.getOrderStatus());
                // One-row list; choosing the row opens the item list through OrderDetailAction.
                OrderDetailScreen.getListView(owner).setModel(
                        new ListModel(new OrderInfo[] { oInfo }));
                OrderDetailScreen.getListView(owner).setActionListener(
                        new OrderDetailAction(this, orderNo));

                if (oInfo.getCancelOrder()) {
                    // cancel order
                    ColorButton cancelBtnView = new ColorButton(
                            "\u53d6\u6d88\u8ba2\u5355");
                    int paddingTop;
                    // Margins are half the default font height on every side; a font 20 high gives
                    // 10.
                    int paddingBottom = paddingTop = FontHandle.getDefault()
                            .getHeight() >> 1;
                    cancelBtnView.setMargins(paddingTop, paddingBottom,
                            paddingTop, paddingBottom);

                    HomeActivity.styleButton(cancelBtnView);
                    cancelBtnView.addListener(new CancelOrderPrompt(this,
                            orderNo));
                    OrderDetailScreen.getCenterPanel2(owner).add(cancelBtnView);
                }

                // Each flag adds its own button, so up to three can appear, in the order cancel,
                // confirm goods, postal confirm.
                if (oInfo.getConfirmGoods()) {
                    ColorButton confirmGoodsBtn = new ColorButton(
                            "\u786e\u8ba4\u6536\u8d27");
                    int paddingTop;
                    int paddingBottom = paddingTop = FontHandle.getDefault()
                            .getHeight() >> 1;
                    confirmGoodsBtn.setMargins(paddingTop, paddingBottom,
                            paddingTop, paddingBottom);
                    HomeActivity.styleButton(confirmGoodsBtn);
                    confirmGoodsBtn.addListener(new ConfirmGoodsAction(this,
                            orderNo));

                    OrderDetailScreen.getCenterPanel2(owner).add(
                            confirmGoodsBtn);
                }

                if (oInfo.getConfirmOrder()) {
                    ColorButton postalConfirmBtn = new ColorButton(
                            "\u90ae\u5c40\u6c47\u6b3e\u786e\u8ba4");
                    int paddingRight;
                    int paddingLeft = paddingRight = FontHandle.getDefault()
                            .getHeight() >> 1;
                    postalConfirmBtn.setMargins(paddingLeft, paddingRight,
                            paddingLeft, paddingRight);
                    HomeActivity.styleButton(postalConfirmBtn);
                    postalConfirmBtn.addListener(new PostalConfirmAction(this,
                            orderNo));

                    OrderDetailScreen.getCenterPanel2(owner).add(
                            postalConfirmBtn);
                }
            } else {
                if (Log.debugEnabled) {
                    Log.logDebug("doOrderDetail", " -->> orderInfo is null");
                }
            }

            // Reads the tracks stored on the screen, which come from an earlier response when this
            // one had no message list.
            if (OrderDetailScreen.getTrackItems(owner) != null
                    && OrderDetailScreen.getTrackItems(owner).size() > 0) {
                String tracks = "";

                for (int index = 0; index < OrderDetailScreen
                        .getTrackItems(owner).size(); index++) {
                    OrderRecord ot = (OrderRecord) OrderDetailScreen
                            .getTrackItems(owner).elementAt(index);
                    // Each record adds two lines, creation time then message. Example: two records
                    // give time1, msg1, time2, msg2, each ending in a newline.
                    tracks = new StringBuffer()
                            .append(tracks)
                            .append(ot.getCreateTime())
                            .append("\n")
                            .append(ot.getMessage())
                            .append("\n").toString();
                }
                OrderDetailScreen.getTabBar(owner).setText(tracks);
            } else {
                // Placeholder text when there are no records.
                String noTracks = "\u6682\u65e0\u4fe1\u606f";

                OrderDetailScreen.getTabBar(owner).setText(noTracks);
            }

            // Visible lines are capped at six; shorter text shows all its rows.
            OrderDetailScreen.getTabBar(owner).setMaxLines(
                    Math.min(OrderDetailScreen.getTabBar(owner).getRowCount(),
                            6));

            owner.layoutNow();
            return;
        } catch (WrappedException ex) {
            ex.printStackTrace();
        }
    }

    public final void onStart() {
        if (Log.debugEnabled) {
            Log.logDebug("doOrderDetail", " -->> onStart()");
        }
    }
}
