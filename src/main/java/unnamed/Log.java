/*
 * Every log method writes one line to standard output through print.
 */
package unnamed;

/**
 * Console logging, switched per level by the static flags. Each line is "[level] tag: message".
 */
public final class Log {

	public static final boolean DEBUG_MODE = false;

	/**
	 * All four flags start from DEBUG_MODE, which is false, so they stay off until set at run
	 * time.
	 */
	public static boolean debugEnabled = DEBUG_MODE;
	public static boolean infoEnabled = DEBUG_MODE;
	public static boolean warnEnabled = DEBUG_MODE;
	public static boolean consoleEnabled = DEBUG_MODE;

	private Log() {
	}

	/**
	 * For level "debug", tag "Net" and message "sent" this prints "[debug] Net: sent".
	 */
	private static void print(String level, String tag, String message) {
		System.out.println(new StringBuffer("[").append(level).append("] ")
				.append(tag).append(": ").append(message).toString());
	}

	public static void logDebug(String tag, String message) {
		print("debug", tag, message);
	}

	public static void logInfo(String tag, String message) {
		print("info", tag, message);
	}

	public static void logWarn(String tag, String message) {
		print("warn", tag, message);
	}

	public static void logConsole(String tag, String message) {
		print("console", tag, message);
	}

	/**
	 * The throwable's text follows the message with no separator, and then its stack trace is
	 * printed, so error must not be null.
	 */
	public static void logError(String tag, String message, Throwable error) {
		print("error", tag, message + error);
		error.printStackTrace();
	}
}
