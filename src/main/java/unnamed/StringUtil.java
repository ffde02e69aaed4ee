package unnamed;

/**
 * Text checks for input fields and request building.
 */
public final class StringUtil {

	private StringUtil() {
	}

	/** True for null or "". */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** True for null or text of white space only. */
	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * True for an ASCII letter or digit, and, when chinese is set, for a CJK ideograph.
	 */
	public static boolean isAllowedChar(char c, boolean chinese) {
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
			return true;
		}
		return chinese && c >= '\u4e00' && c <= '\u9fa5';
	}

	/**
	 * True when every character is allowed or is "_" or "-" (the set the registration form
	 * announces).
	 */
	public static boolean isValidName(String s, boolean chinese) {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!isAllowedChar(c, chinese) && c != '_' && c != '-') {
				return false;
			}
		}
		return true;
	}
}
