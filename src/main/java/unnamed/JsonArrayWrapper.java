/*
 * Forwards each shown JSONArray operation to an array it holds rather than to its own inherited
 * contents. Nested arrays and objects come back wrapped, and a missing or wrongly typed element
 * gives null instead of an exception.
 */
package unnamed;

public final class JsonArrayWrapper extends JSONArray {

    public JsonArrayWrapper(JSONArray array) {
        wrapped = array;
    }

    /**
     * Starts with a new, empty array of its own.
     */
    public JsonArrayWrapper() {
        wrapped = new JSONArray();
    }

    public final Object get(int index) 	throws JSONException {
         return wrapped.get(index);
    }

    public final JsonArrayWrapper getJsonArray(int index) {
        try {
            JsonArrayWrapper result;
            Object value;
            // The JSONException thrown here for a non-array element is caught below together with
            // any failure of get, so both cases return null.
            if(!((value = wrapped
                                              .get(index)) instanceof JSONArray)) {
                throw new JSONException("JSONArray[" + index
                                               +"] is not a JSONArray.");
            } else {
                result=(new JsonArrayWrapper(
                          (JSONArray)value));
            }

            return result;
        } catch(JSONException e) {
            return null;
        }
    }
    /**
     * Equality and the hash code both come from the held array, which keeps the two consistent
     * with each other.
     */
    public final boolean equals(Object other) 	 {
         return wrapped.equals(other);
    }

    public final ConfigStore getJsonObject(int index) {
        try {
            // The object is wrapped in two ConfigStore layers. A JSONException from getJSONObject,
            // such as the one for a non-object element, yields null.
            return new ConfigStore(new ConfigStore(
                    wrapped.getJSONObject(index)));
        } catch(JSONException e) {
            return null;
        }
    }

    public final int hashCode() {
        return wrapped.hashCode();

    }

    public final int length() {
        return wrapped.length();
    }

    public final Object opt(int index) {
        return wrapped.opt(index);
    }

    public final String join(String separator) throws JSONException {
        
        return wrapped.join(separator);
    }

    /**
     * Returns the held array, not this wrapper.
     */
    public final JSONArray put(Object value) {
      return wrapped.put(value);
    }

    public final String toString() {
        return wrapped.toString();
    }

    private JSONArray wrapped;
}
