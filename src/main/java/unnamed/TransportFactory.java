/*
 * Builds a new DefaultTransport, typed as Canvas, on every create call.
 */
package unnamed;

public final class TransportFactory {
	private static TransportFactory instance;
	static {
		instance = new TransportFactory();
	}

	public static Canvas create() {
		return new DefaultTransport();
	}

	protected TransportFactory() {
	}
}
