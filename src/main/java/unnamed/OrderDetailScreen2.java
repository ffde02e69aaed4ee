/*
 * Builds an order detail screen and asks the server for that order's details. onEvent stores the
 * order items and order id carried by an ItemList task, and onClose then uses both: the items back
 * the Form of order lines and the id goes into the orderInfo request, so onEvent has to run first.
 * onClose stacks six titled sections into the scrollable center panel and posts the request with
 * an OrderInfoHandler attached. The static getters hand each label and the item Form to code
 * outside the instance, and markReady lays the screen out again.
 */
package unnamed;

import java.util.Vector;

/**
 * Order detail screen showing payment info, receiver info, items list, etc.
 */
public class OrderDetailScreen2 extends MainWindow {
	private TextLabel payInfoItem;
	private TextLabel receiverItem;
	private TextLabel payMethodItem;
	private TextLabel invoiceItem;
	private TextLabel detailItem;
	private TextLabel remarkItem;
	private EllipsizedTextArea payTypeLabel;
	private EllipsizedTextArea goodsAmountLabel;
	private EllipsizedTextArea shippingLabel;
	private EllipsizedTextArea discountLabel;
	private EllipsizedTextArea actualShippingLabel;
	/**
	 * Payable caption and value are plain TextLabels, not made by makeLabel, so they lack its
	 * padding.
	 */
	private TextLabel payableAmount;
	private TextLabel payableValue;
	private EllipsizedTextArea receiverLabel;
	private EllipsizedTextArea addressLabel;
	private EllipsizedTextArea phoneLabel;
	private EllipsizedTextArea emailLabel;
	private EllipsizedTextArea invoiceTypeLabel;
	private EllipsizedTextArea invoiceTitleLabel;
	private EllipsizedTextArea invoiceContentLabel;
	private EllipsizedTextArea contentLabel;
	private EllipsizedTextArea remarkValue;
	private Form itemList;
	private LayoutContainer mainContainer;
	private LayoutContainer payContainer;
	private LayoutContainer receiverContainer;
	private LayoutContainer payMethodContainer;
	private LayoutContainer invoiceContainer;
	private LayoutContainer remarkContainer;
	/**
	 * Order lines from the ItemList task; the item Form is built directly on this vector.
	 */
	private Vector orderItems;
	/**
	 * Order id taken from the task's title; it is checked for emptiness and then sent as the
	 * orderId property.
	 */
	private String orderId;

	/**
	 * Builds the full order detail layout and triggers the order info request.
	 */
	public final void onClose() {
		setTitle("订单详情");
		OrderDetailScreen2 ctrl = this;
		// Five labels, then an inner StackLayout(1) panel holding the payable caption and value,
		// added as one child.
		ctrl.payContainer = new LayoutContainer(new StackLayout(2));
		ctrl.payTypeLabel = ctrl.makeLabel("付款方式:");
		ctrl.goodsAmountLabel = ctrl.makeLabel("商品金额:");
		ctrl.shippingLabel = ctrl.makeLabel("运费金额:");
		ctrl.discountLabel = ctrl.makeLabel("优惠金额:");
		ctrl.actualShippingLabel = ctrl.makeLabel("实际运费:");
		ctrl.payableAmount = makeValueField("应支付金额:");
		ctrl.payableValue = makeValueField("");
		// 16711680 is 0xFF0000, so the payable value is drawn in red.
		ctrl.payableValue.getStyle().setFgColor(16711680);
		LayoutContainer panel = new LayoutContainer(new StackLayout(1));
		panel.add(ctrl.payableAmount);
		panel.add(ctrl.payableValue);
		ctrl.payContainer.add(ctrl.payTypeLabel);
		ctrl.payContainer.add(ctrl.goodsAmountLabel);
		ctrl.payContainer.add(ctrl.shippingLabel);
		ctrl.payContainer.add(ctrl.discountLabel);
		ctrl.payContainer.add(ctrl.actualShippingLabel);
		ctrl.payContainer.add((Component) panel);
		ctrl.receiverContainer = new LayoutContainer(new StackLayout(2));
		ctrl.receiverLabel = ctrl.makeLabel("收货人:");
		ctrl.addressLabel = ctrl.makeLabel("地址:");
		ctrl.phoneLabel = ctrl.makeLabel("手机:");
		ctrl.emailLabel = ctrl.makeLabel("电子邮件");
		ctrl.receiverContainer.add(ctrl.receiverLabel);
		ctrl.receiverContainer.add(ctrl.addressLabel);
		ctrl.receiverContainer.add(ctrl.phoneLabel);
		ctrl.receiverContainer.add(ctrl.emailLabel);
		// This section holds only remarkValue, a label with empty text, while the remark section
		// below gets contentLabel.
		ctrl.payMethodContainer = new LayoutContainer(new StackLayout(2));
		ctrl.remarkValue = ctrl.makeLabel("");
		ctrl.payMethodContainer.add(ctrl.remarkValue);
		ctrl.invoiceContainer = new LayoutContainer(new StackLayout(2));
		ctrl.invoiceTypeLabel = ctrl.makeLabel("发票类型:");
		ctrl.invoiceTitleLabel = ctrl.makeLabel("发票抬头:");
		ctrl.invoiceContentLabel = ctrl.makeLabel("发票内容:");
		ctrl.invoiceContainer.add(ctrl.invoiceTypeLabel);
		ctrl.invoiceContainer.add(ctrl.invoiceTitleLabel);
		ctrl.invoiceContainer.add(ctrl.invoiceContentLabel);
		ctrl.remarkContainer = new LayoutContainer(new StackLayout(2));
		ctrl.contentLabel = ctrl.makeLabel("内容:");
		ctrl.remarkContainer.add(ctrl.contentLabel);
		// OrderItemRow renders each order line, and OrderWareClickListener is set as the Form's
		// focus listener.
		ctrl.itemList = new Form(ctrl.orderItems);
		ctrl.itemList.setRenderer(new OrderItemRow(ctrl));
		ctrl.itemList.setFocusListener(new OrderWareClickListener(ctrl));
		// The center panel is reused as the main container and scrolls vertically; each focusable
		// title is kept in a field before its section is added beneath it.
		ctrl.mainContainer = ctrl.getCenterPanel();
		ctrl.mainContainer.setScrollableY(true);
		ctrl.mainContainer.setLayout(new StackLayout(2));
		ctrl.mainContainer.add(ctrl.payInfoItem = makeTitleField("付款信息"));
		ctrl.mainContainer.add((Component) ctrl.payContainer);
		ctrl.mainContainer.add(ctrl.receiverItem = makeTitleField("收货人信息"));
		ctrl.mainContainer.add((Component) ctrl.receiverContainer);
		ctrl.mainContainer.add(ctrl.payMethodItem = makeTitleField("支付及配送方式"));
		ctrl.mainContainer.add((Component) ctrl.payMethodContainer);
		ctrl.mainContainer.add(ctrl.invoiceItem = makeTitleField("发票类型"));
		ctrl.mainContainer.add((Component) ctrl.invoiceContainer);
		ctrl.mainContainer.add(ctrl.remarkItem = makeTitleField("备注"));
		ctrl.mainContainer.add((Component) ctrl.remarkContainer);
		ctrl.mainContainer.add(ctrl.detailItem = makeTitleField("订单明细"));
		ctrl.mainContainer.add(ctrl.itemList);
		// pin is assigned inside the condition from Session.pin, the static value that the login
		// code sets.
		String pin;
		// The order request is sent only when both the session pin and the order id are non-empty.
		// Otherwise the screen is popped once it is the current one (while onClose runs, its task
		// is not on the stack yet).
		if (!StringUtil.isEmpty(pin = Session.pin)
				&& !StringUtil.isEmpty(ctrl.orderId)) {
			String id = ctrl.orderId;
			String userPin = pin;
			OrderDetailScreen2 screen = ctrl;
			if (Log.debugEnabled) {
				Log.logDebug("doOrderInfo", " -->> doOrderInfo");
			}

			try {
				// Posted as orderInfo with pin and orderId properties, and OrderInfoHandler is
				// attached to handle the reply.
				HttpRequest httpRequest = new HttpRequest();
				httpRequest.setPostMethod(true);
				httpRequest.setName("orderInfo");
				httpRequest.setProperty("pin", (Object) (new StringBuffer(
						String.valueOf(userPin)).toString()));
				httpRequest.setProperty("orderId", (Object) (new StringBuffer(
						String.valueOf(id)).toString()));
				httpRequest.attachHandler(new OrderInfoHandler(screen));
				screen.getHttpManager().send(httpRequest);
			} catch (Exception err) {
				if (Log.debugEnabled) {
					err.printStackTrace();
				}
			}
		} else {
			final OrderDetailScreen2 self = this;
			Device.getInstance().enqueue(new Runnable() {
				public void run() {
					// The identity check keeps the queued pop from removing another screen that
					// became current in the meantime.
					if (Navigator.getCurrentScreen() == self) {
						Navigator.pop();
					}
				}
			});
		}
	}

	// Label whose padding is the width of two characters of the default font
	private EllipsizedTextArea makeLabel(String text) {
		NoPaintLabel label = new NoPaintLabel(this, text);
		Style titlebar = label.getStyle();
		FontHandle labelFont = FontHandle.getDefault();
		titlebar.setPadding(3, labelFont.stringWidth("發財"));
		// The selected style reuses the unselected one and focus is turned off, so these labels
		// never show a focused look.
		label.setSelectedStyle(label.getUnselectedStyle());
		label.setFocusable(false);
		return label;
	}

	private static TextLabel makeValueField(String text) {
		TextLabel value = new TextLabel(text);
		value.getStyle().setBgTransparency(0);
		return value;
	}

	private static TextLabel makeTitleField(String text) {
		TextLabel label = new TextLabel(text);
		label.getStyle().setMargin(0, 0, 0, 0);
		// 14408667 is 0xDBDBDB, a light gray band behind each section title.
		label.getStyle().setBgColor(14408667);
		// Unlike the labels, titles are focusable, yet the shared style keeps them looking the
		// same when focused.
		label.setFocusable(true);
		label.setSelectedStyle(label.getUnselectedStyle());
		return label;
	}

	/**
	 * The task must be an ItemList, or the cast throws ClassCastException; its title serves as the
	 * order id.
	 */
	public final void onEvent(TimedTask tt) {
		ItemList obj = (ItemList) tt;
		orderItems = obj.items;
		orderId = obj.title;
	}

	// Static accessors for the helper classes of this screen

	static TextLabel createValueField(OrderDetailScreen2 screen, String text) {
		// Same as makeValueField; lets code outside the class create a value field.
		return makeValueField(text);
	}

	static Form getItemList(OrderDetailScreen2 screen) {
		return screen.itemList;
	}

	static Vector getOrderItems(OrderDetailScreen2 screen) {
		return screen.orderItems;
	}

	/**
	 * These getters return the fields as they are, so before onClose runs they are all null.
	 */
	static EllipsizedTextArea getPayTypeLabel(OrderDetailScreen2 screen) {
		return screen.payTypeLabel;
	}

	static EllipsizedTextArea getGoodsAmountLabel(OrderDetailScreen2 screen) {
		return screen.goodsAmountLabel;
	}

	static EllipsizedTextArea getShippingLabel(OrderDetailScreen2 screen) {
		return screen.shippingLabel;
	}

	static EllipsizedTextArea getDiscountLabel(OrderDetailScreen2 screen) {
		return screen.discountLabel;
	}

	static EllipsizedTextArea getActualShippingLabel(OrderDetailScreen2 screen) {
		return screen.actualShippingLabel;
	}

	static TextLabel getPayableAmount(OrderDetailScreen2 screen) {
		return screen.payableAmount;
	}

	static TextLabel getPayableValue(OrderDetailScreen2 screen) {
		return screen.payableValue;
	}

	static TextLabel getReceiverItem(OrderDetailScreen2 screen) {
		return screen.receiverItem;
	}

	static EllipsizedTextArea getReceiverLabel(OrderDetailScreen2 screen) {
		return screen.receiverLabel;
	}

	static EllipsizedTextArea getAddressLabel(OrderDetailScreen2 screen) {
		return screen.addressLabel;
	}

	static EllipsizedTextArea getPhoneLabel(OrderDetailScreen2 screen) {
		return screen.phoneLabel;
	}

	static EllipsizedTextArea getEmailLabel(OrderDetailScreen2 screen) {
		return screen.emailLabel;
	}

	static EllipsizedTextArea getRemarkValue(OrderDetailScreen2 screen) {
		return screen.remarkValue;
	}

	static TextLabel getInvoiceItem(OrderDetailScreen2 screen) {
		return screen.invoiceItem;
	}

	static EllipsizedTextArea getInvoiceTypeLabel(OrderDetailScreen2 screen) {
		return screen.invoiceTypeLabel;
	}

	static EllipsizedTextArea getInvoiceTitleLabel(OrderDetailScreen2 screen) {
		return screen.invoiceTitleLabel;
	}

	static EllipsizedTextArea getInvoiceContentLabel(OrderDetailScreen2 screen) {
		return screen.invoiceContentLabel;
	}

	static TextLabel getRemarkItem(OrderDetailScreen2 screen) {
		return screen.remarkItem;
	}

	static EllipsizedTextArea getContentLabel(OrderDetailScreen2 screen) {
		return screen.contentLabel;
	}

	/**
	 * The flag is ignored; the screen is always laid out again.
	 */
	static void markReady(OrderDetailScreen2 screen, boolean flag) {
		screen.layoutNow();
	}
}
