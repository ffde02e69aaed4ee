package unnamed;

import java.io.InputStream;
import java.util.Hashtable;

/**
 * The settings that ship with the program: the "key=value" lines of /config.properties,
 * read once on first use. Empty lines and lines starting with "#" are skipped.
 */
public final class ConfigReader {

	private static Hashtable values;

	private ConfigReader() {
	}

	private static synchronized Hashtable load() {
		if (values == null) {
			Hashtable table = new Hashtable();
			InputStream in = ConfigReader.class.getResourceAsStream("/config.properties");
			if (in != null) {
				String text = StreamUtil.readString(0, in, "UTF-8", null);
				int start = 0;
				while (text != null && start < text.length()) {
					int end = text.indexOf('\n', start);
					if (end < 0) {
						end = text.length();
					}
					String line = text.substring(start, end).trim();
					int eq = line.indexOf('=');
					if (eq > 0 && !line.startsWith("#")) {
						table.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
					}
					start = end + 1;
				}
				try {
					in.close();
				} catch (Exception e) {
				}
			}
			values = table;
		}
		return values;
	}

	/** The setting, or null when the file does not set it. */
	public static String getProperty(String key) {
		return (String) load().get(key);
	}

	/** The setting, or def when the file does not set it. */
	public static String read(String key, String def) {
		String value = getProperty(key);
		return value == null ? def : value;
	}

	/** url with the first occurrence of oldHost replaced by newHost. */
	public static String replaceHost(String url, String oldHost, String newHost) {
		int at = url.indexOf(oldHost);
		if (at < 0) {
			return url;
		}
		return url.substring(0, at) + newHost + url.substring(at + oldHost.length());
	}
}
