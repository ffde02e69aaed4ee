package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import org.json.JSONObject;
import org.json.JSONString;

/**
 * A JSON object. Parsing and printing are done by org.json; nested objects and arrays are
 * handed out as Json and JSONArray, a JSON null as null. The read methods throw
 * WrappedException when the key is missing or the value has the wrong type.
 */
public class Json implements JsonValue, JSONString {

	private final JSONObject object;

	public Json() {
		this.object = new JSONObject();
	}

	public Json(String text) {
		try {
			this.object = new JSONObject(text);
		} catch (org.json.JSONException e) {
			throw new WrappedException(e.getMessage());
		}
	}

	Json(JSONObject object) {
		this.object = object;
	}

	static Object wrap(Object value) {
		if (value instanceof JSONObject) {
			return new Json((JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return JSONObject.NULL.equals(value) ? null : value;
	}

	public Object get(String key) {
		try {
			return wrap(this.object.get(key));
		} catch (org.json.JSONException e) {
			throw new WrappedException(e.getMessage());
		}
	}

	/** Reads through get, so a subclass that serves another object's values is read alike. */
	public final boolean readBoolean(String key) {
		Object value = get(key);
		if (value instanceof Boolean) {
			return ((Boolean) value).booleanValue();
		}
		if ("true".equals(value) || "false".equals(value)) {
			return "true".equals(value);
		}
		throw new WrappedException(key + " is not a boolean");
	}

	/** The text of any value: a number as its digits, a JSON null as "null". */
	public final String readString(String key) {
		return String.valueOf(get(key));
	}

	public final int readInt(String key) {
		Object value = get(key);
		try {
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt((String) value);
		} catch (RuntimeException e) {
			throw new WrappedException(key + " is not an int");
		}
	}

	public final JSONArray readArray(String key) {
		Object value = get(key);
		if (!(value instanceof JSONArray)) {
			throw new WrappedException(key + " is not an array");
		}
		return (JSONArray) value;
	}

	public final Json readJson(String key) {
		Object value = get(key);
		if (!(value instanceof Json)) {
			throw new WrappedException(key + " is not an object");
		}
		return (Json) value;
	}

	public Enumeration keys() {
		Vector keys = new Vector();
		org.json.JSONArray names = this.object.names();
		for (int i = 0; names != null && i < names.length(); i++) {
			keys.addElement(names.getString(i));
		}
		return keys.elements();
	}

	public int size() {
		return this.object.length();
	}

	public EntryList entries() {
		EntryList list = new EntryList();
		for (Enumeration e = keys(); e.hasMoreElements();) {
			Object key = e.nextElement();
			list.add(new HashEntry(key.hashCode(), key, getObject((String) key), null));
		}
		return list;
	}

	/** The value, or null when the key is missing. */
	public Object getObject(String key) {
		return wrap(this.object.opt(key));
	}

	public Object getAttribute(String key) {
		return getObject(key);
	}

	public Json putInt(String key, int value) {
		this.object.put(key, value);
		return this;
	}

	/** Stores value; a null value removes the key. */
	public Json put(String key, Object value) {
		try {
			this.object.put(key, value);
		} catch (org.json.JSONException e) {
			throw new WrappedException(e.getMessage());
		}
		return this;
	}

	public final String toJSONString() {
		return toString();
	}

	public String toString() {
		return this.object.toString();
	}
}
