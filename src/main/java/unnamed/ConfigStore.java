/*
 * Wraps a Json delegate and forwards every read and write to it, adding typed getters that turn a
 * failed read into null instead of an exception. Boolean, Integer, Float and String reads log the
 * failure message when info logging is on; list and section reads fail silently. equals, hashCode
 * and toString also come from the delegate, while toJsonValue returns the wrapper itself.
 */
package unnamed;

import java.util.Enumeration;

public class ConfigStore extends Json {

	private Json delegate;

	public ConfigStore(Json raw) {
		this.delegate = raw;

	}

	public ConfigStore() {
		this.delegate = new Json();
	}

	public boolean equals(Object obj) {

		return this.delegate.equals(obj);

	}

	public final Object get(String name) {
		return this.delegate.get(name);
	}

	public final Boolean getBoolean(String key) {

		try {
			return new Boolean(this.delegate.readBoolean(key));

		} catch (WrappedException e) {

			if (Log.infoEnabled) {
				Log.logWarn("ConfigStore", e.getMessage());
			}
		}

		return null;
	}

	public final Float getFloat(String key) {

		try {
			// The value is read as text and then parsed, so any Exception, including a parse
			// failure on text such as "abc", yields null.
			return Float.valueOf(this.delegate.readString(key));
		} catch (Exception e) {
			if (Log.infoEnabled) {
				Log.logWarn("ConfigStore", e.getMessage());
			}
		}

		return null;
	}

	public final Integer getInteger(String key) {

		try {
			return new Integer(this.delegate.readInt(key));
		} catch (WrappedException e) {
			if (Log.infoEnabled) {
				Log.logWarn("ConfigStore", e.getMessage());
			}
		}

		return null;
	}

	public final JsonArrayWrapper getList(String key) {
		try
		{
			return new JsonArrayWrapper(this.delegate.readArray(key));
		} catch (WrappedException e) {
		}
		return null;
	}

	public final ConfigStore getSection(String key) {
		try {
			// Nested objects come back wrapped, so they get the same null-on-failure getters.
			return new ConfigStore(this.delegate.readJson(key));
		} catch (WrappedException e) {
		}
		return null;
	}

	public final String getString(String key) {

		try {
			String str;
			// A stored string "null" is reported as null, the same as a missing key.
			if (!"null".equals(str = this.delegate.readString(key)))
				return str;
		} catch (WrappedException e) {
			if (Log.infoEnabled) {
				Log.logWarn("ConfigStore", e.getMessage());

			}
		}

		return null;

	}

	public int hashCode() {
		return this.delegate.hashCode();
	}

	public final Enumeration keys() {
		return this.delegate.keys();
	}

	public final int size() {
		return this.delegate.size();
	}

	public final EntryList entries() {
		return this.delegate.entries();
	}

	public final Object getObject(String key) {
		return this.delegate.getObject(key);
	}

	public final Json putInt(String key, int value) {
		return this.delegate.putInt(key, value);
	}

	public final Json put(String key, Object value) {
		return this.delegate.put(key, value);
	}

	public final Object getAttribute(String key) {
		return this.delegate.getAttribute(key);
	}

	public final JsonValue toJsonValue() {
		return this;
	}

	public String toString() {
		return this.delegate.toString();
	}
}
