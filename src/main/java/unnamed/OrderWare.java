package unnamed;

import java.util.Vector;

/**
 * One row of a ware or order list: mode 0 the crazy-buy wares, 2 the orders, 5 the wares of one
 * order. Every mode reads the same keys; a missing key leaves its value null.
 */
public final class OrderWare {
    private String orderId;
    private String wareId;
    private String wname;
    private String jdPrice;
    private String adWord;

    private OrderWare(ConfigStore row) {
        this.orderId = row.getString("orderId");
        this.wareId = row.getString("wareId");
        this.wname = row.getString("wname");
        this.jdPrice = row.getString("jdPrice");
        this.adWord = row.getString("adWord");
    }

    /**
     * A null array gives null; rows keep the array order.
     */
    public static Vector parseList(JsonArrayWrapper list, int mode) {
        if (list == null) {
            return null;
        }
        Vector rows = new Vector();
        for (int i = 0; i < list.length(); i++) {
            rows.addElement(new OrderWare(list.getJsonObject(i)));
        }
        return rows;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getWareId() {
        return this.wareId;
    }

    public final String getWname() {
        return this.wname;
    }

    public final String getJdPrice() {
        return this.jdPrice;
    }

    public final String getAdWord() {
        return this.adWord;
    }

    /** The ware name, shown where a list displays the rows themselves. */
    public final String toString() {
        return this.wname;
    }
}
