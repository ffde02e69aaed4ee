package unnamed;

/**
 * A failed JSONArray read.
 */
public class JSONException extends WrappedException {

	public JSONException(String message) {
		super(message);
	}
}
