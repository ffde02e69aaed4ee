package unnamed;

import java.util.Vector;

/**
 * Parsed order record from server JSON.
 */
public final class OrderRecord {
	private String createTime;
	private String message;
	private Boolean confirmed;
	private Boolean subOrder;
	private String operator;

	/**
	 * Creates an empty OrderRecord.
	 */
	public OrderRecord() {
	}

	private OrderRecord(ConfigStore info) {
		confirmed = info.getBoolean("confirmOrder");
		subOrder = info.getBoolean("subOrder");
		// The key is read exactly as "crateTime".
		createTime = info.getString("crateTime");
		message = info.getString("message");
		operator = info.getString("operator");
	}

	/**
	 * Creates a Vector of OrderRecord objects from a JSON array.
	 *
	 * @param json the JSON array
	 * @return a Vector of parsed records, or null if the array is null
	 */
	public static Vector fromList(JsonArrayWrapper json) {
		// A null array gives null rather than an empty Vector. An empty array gives an empty
		// Vector, and records keep the array order.
		if (json == null) {
			return null;
		} else {
			Vector r = new Vector();

			for (int x = 0; x < json.length(); ++x) {
				r.addElement(new OrderRecord(json.getJsonObject(x)));
			}

			return r;
		}
	}

	/**
	 * Returns the creation time.
	 *
	 * @return the create time string
	 */
	public final String getCreateTime() {
		return createTime;
	}

	/**
	 * Returns the message.
	 *
	 * @return the message text
	 */
	public final String getMessage() {
		return message;
	}
}
