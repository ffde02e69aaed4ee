package unnamed;

public final class RemittanceTask extends TimedTask {
    private String orderId;

    public void execute() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Static accessor for orderId, which has no instance getter.
     */
    static String getOrderId(RemittanceTask task) {
        return task.orderId;
    }

    public RemittanceTask() {
        setTaskClass(RemittancePage.class);
    }
}
