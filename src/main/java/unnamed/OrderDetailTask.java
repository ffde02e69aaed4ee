package unnamed;

/**
 * The order detail page (OrderDetailScreen) for one order id.
 */
public final class OrderDetailTask extends TimedTask {
    private String orderId;

    public OrderDetailTask() {
        setTaskClass(OrderDetailScreen.class);
    }

    /** Sets the order id. */
    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public final String getOrderId() {
        return this.orderId;
    }
}
