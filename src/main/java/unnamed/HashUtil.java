/*
 * Any failure, such as a missing MD5 provider, is rethrown as an unchecked RuntimeException
 * carrying the cause's text.
 */
package unnamed;

import java.security.MessageDigest;

/**
 * MD5 of the UTF-8 bytes of a text, as 32 lower-case hex digits.
 */
public final class HashUtil {

	private HashUtil() {
	}

	public static String hash(String text) {
		try {
			byte[] data = text.getBytes("UTF-8");
			byte[] sum = new byte[16];
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(data, 0, data.length);
			md.digest(sum, 0, sum.length);
			StringBuffer sb = new StringBuffer(32);
			for (int i = 0; i < sum.length; i++) {
				// The & 15 mask drops sign extension, so byte 0xA3 yields 'a' then '3'.
				sb.append("0123456789abcdef".charAt((sum[i] >> 4) & 15));
				sb.append("0123456789abcdef".charAt(sum[i] & 15));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RuntimeException(e.toString());
		}
	}
}
