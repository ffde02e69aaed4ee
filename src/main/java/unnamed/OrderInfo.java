/*
 * Holds one order's fields, read from a ConfigStore. With mode -1 they come from a nested
 * "orderInfo" object; with any other mode they come straight from the given store. Both branches
 * read the same fifteen keys in the same order into the same fields, strings through getString and
 * flags through getBoolean. The no-argument constructor leaves every field null.
 */
package unnamed;

public final class OrderInfo {
    /**
     * Equals -1, the mode value that selects the nested-object branch of the constructor.
     */
    public static byte defaultCode = -1;
    private String orderId;
    private String dataSubmit;
    private String orderStatus;
    private String price;
    private String mobile;
    private String shouldPay;
    private String ukey;
    private String orderType;
    private String paymentType;
    private String idCompanyBranch;
    /**
     * The flags are boxed Booleans, and the no-argument constructor leaves them null, so callers
     * of the getters must handle null.
     */
    private Boolean onlinePay;
    private Boolean cancelOrder;
    private Boolean confirmOrder;
    private Boolean confirmGoods;
    private Boolean subOrder;

    public OrderInfo() {
    }

    public OrderInfo(ConfigStore config, byte mode) {
        switch(mode) {
        case -1:
            try {
                // The "orderInfo" value is cast to Json and wrapped in a new ConfigStore, and
                // every field in this branch is read from that wrapper.
                ConfigStore info = new ConfigStore((Json) config.getObject("orderInfo"));
                Boolean flag = info.getBoolean("subOrder");
                OrderInfo self = this;
                this.subOrder = flag;
                flag = info.getBoolean("confirmOrder");
                self = this;
                this.confirmOrder = flag;
                // The cancelOrder field is filled from the key "cancleOrder", spelled exactly this
                // way, in both branches; the key must match what the store holds.
                flag = info.getBoolean("cancleOrder");
                self = this;
                this.cancelOrder = flag;
                String value = info.getString("price");
                self = this;
                this.price = value;
                value = info.getString("dataSubmit");
                self = this;
                this.dataSubmit = value;
                value = info.getString("orderId");
                self = this;
                this.orderId = value;
                value = info.getString("orderStatus");
                self = this;
                this.orderStatus = value;
                value = info.getString("mobile");
                self = this;
                this.mobile = value;
                value = info.getString("shouldPay");
                self = this;
                this.shouldPay = value;
                value = info.getString("ukey");
                self = this;
                this.ukey = value;
                value = info.getString("orderType");
                self = this;
                this.orderType = value;
                value = info.getString("paymentType");
                self = this;
                this.paymentType = value;
                value = info.getString("idCompanyBranch");
                self = this;
                this.idCompanyBranch = value;
                flag = info.getBoolean("onlinePay");
                self = this;
                this.onlinePay = flag;
                flag = info.getBoolean("confirmGoods");
                self = this;
                this.confirmGoods = flag;
            } catch (WrappedException e) {
                WrappedException cause = e;
                e.printStackTrace();
            }
            break;
        // Any mode other than -1 reads from config itself. There is no catch here, so exceptions
        // from these reads reach the caller.
        default:
            Boolean flag = config.getBoolean("subOrder");
            OrderInfo self = this;
            this.subOrder = flag;
            flag = config.getBoolean("confirmOrder");
            self = this;
            this.confirmOrder = flag;
            flag = config.getBoolean("cancleOrder");
            self = this;
            this.cancelOrder = flag;
            String value = config.getString("price");
            self = this;
            this.price = value;
            value = config.getString("dataSubmit");
            self = this;
            this.dataSubmit = value;
            value = config.getString("orderId");
            self = this;
            this.orderId = value;
            value = config.getString("orderStatus");
            self = this;
            this.orderStatus = value;
            value = config.getString("mobile");
            self = this;
            this.mobile = value;
            value = config.getString("shouldPay");
            self = this;
            this.shouldPay = value;
            value = config.getString("ukey");
            self = this;
            this.ukey = value;
            value = config.getString("orderType");
            self = this;
            this.orderType = value;
            value = config.getString("paymentType");
            self = this;
            this.paymentType = value;
            value = config.getString("idCompanyBranch");
            self = this;
            this.idCompanyBranch = value;
            flag = config.getBoolean("onlinePay");
            self = this;
            this.onlinePay = flag;
            flag = config.getBoolean("confirmGoods");
            self = this;
            this.confirmGoods = flag;
        }

    }

    /**
     * The getters return the fields as stored, which may be null.
     */
    public final Boolean getConfirmGoods() {
        return this.confirmGoods;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getDataSubmit() {
        return this.dataSubmit;
    }

    public final String getOrderStatus() {
        return this.orderStatus;
    }

    public final String getPrice() {
        return this.price;
    }

    public final Boolean getCancelOrder() {
        return this.cancelOrder;
    }

    public final Boolean getConfirmOrder() {
        return this.confirmOrder;
    }
}
