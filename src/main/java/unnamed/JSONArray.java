package unnamed;

import org.json.JSONString;

/**
 * A JSON array on top of org.json; elements come out as in Json (objects as Json, arrays as
 * JSONArray, a JSON null as null). Failed reads throw JSONException.
 */
public class JSONArray implements JSONString {

	private final org.json.JSONArray array;

	public JSONArray() {
		this.array = new org.json.JSONArray();
	}

	JSONArray(org.json.JSONArray array) {
		this.array = array;
	}

	public Object get(int index) throws JSONException {
		try {
			return Json.wrap(this.array.get(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public final Json getJSONObject(int index) throws JSONException {
		Object value = get(index);
		if (!(value instanceof Json)) {
			throw new JSONException("JSONArray[" + index + "] is not a JSONObject.");
		}
		return (Json) value;
	}

	public int length() {
		return this.array.length();
	}

	/** The element, or null when the index is out of range. */
	public Object opt(int index) {
		return Json.wrap(this.array.opt(index));
	}

	public String join(String separator) throws JSONException {
		try {
			return this.array.join(separator);
		} catch (org.json.JSONException e) {
			throw new JSONException(e.getMessage());
		}
	}

	public JSONArray put(Object value) {
		this.array.put(value);
		return this;
	}

	public final String toJSONString() {
		return toString();
	}

	public String toString() {
		return this.array.toString();
	}
}
