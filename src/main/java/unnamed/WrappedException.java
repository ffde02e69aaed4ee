package unnamed;

/**
 * A failure of the JSON library (missing key, wrong type, bad text), unchecked.
 */
public class WrappedException extends RuntimeException {

	public WrappedException(String message) {
		super(message);
	}
}
