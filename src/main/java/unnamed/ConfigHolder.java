package unnamed;

/**
 * The network settings HttpManager reads, taken from the settings file.
 */
public final class ConfigHolder {

	private ConfigHolder() {
	}

	public static String getString(String key) {
		return ConfigReader.getProperty(key);
	}
}
