package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * Base64 decoding (standard alphabet). Characters outside the alphabet, such as line breaks,
 * are skipped; "=" ends the data.
 */
public final class Codec {

	private static final String ALPHABET =
			"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

	private Codec() {
	}

	public static byte[] decode(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
		int bits = 0;
		int count = 0;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c == '=') {
				break;
			}
			int v = ALPHABET.indexOf(c);
			if (v < 0) {
				continue;
			}
			bits = (bits << 6) | v;
			count += 6;
			if (count >= 8) {
				count -= 8;
				out.write((bits >> count) & 0xff);
			}
		}
		return out.toByteArray();
	}
}
