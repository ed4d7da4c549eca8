// Stand-in for the channel SDK's order (outside code that no registry serves).
package cn.gundam.sdk.shell.open;

/** The channel's order, raised with the pay events 7 and 8. */
public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toString() {
        return "OrderInfo{orderId=" + orderId + "}";
    }
}
