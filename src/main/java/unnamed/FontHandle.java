/*
 * Wraps an opaque native font object and answers every width and metric query by passing that
 * object to the device's font manager, which is fetched anew from Device.getInstance() on each
 * call. Fonts built from a glyph image through register go into a static string-keyed cache, and
 * fromCache reads them back. The shared default font and the handles from createEmpty hold no
 * native font.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class FontHandle {
	private Object nativeFont;
	/**
	 * Built with a null native object, so every metric call on the default passes null to the font
	 * manager.
	 */
	private static FontHandle defaultFont = new FontHandle(
			null);

	/**
	 * The native font is created right away, so the font manager must already be available when
	 * create is called.
	 */
	private FontHandle(int face, int style, int size) {
		this.nativeFont = Device.getInstance()
		.getFontManager()
		.createFont(face, style, size);
	}

	FontHandle() {
	}

	private FontHandle(Object nativeFont) {
		this.nativeFont = nativeFont;
	}

	public static boolean isAvailable() {
		return available;
	}

	final Object getNativeFont() {
		return this.nativeFont;
	}

	public int charsWidth(char[] chars, int offset, int length) {
		return Device.getInstance()
		.getFontManager()
		.charsWidth(this.nativeFont, chars, offset, length);
	}

	public int stringWidth(String text) {
		return Device.getInstance()
		.getFontManager()
		.stringWidth(this.nativeFont, text);
	}

	public int charWidth(char ch) {
		return Device.getInstance()
		.getFontManager()
		.charWidth(this.nativeFont, ch);
	}

	public int getHeight() {
		return Device.getInstance()
		.getFontManager()
		.getHeight(this.nativeFont);
	}

	public int getAscent() {
		return Device.getInstance()
		.getFontManager()
		.getAscent(this.nativeFont);
	}

	public int getDescent() {
		return Device.getInstance()
		.getFontManager()
		.getDescent(this.nativeFont);
	}

	public int getLeading() {
		return Device.getInstance()
		.getFontManager()
		.getLeading(this.nativeFont);
	}

	void drawChars(Graphics2 graphics, char[] chars, int offset, int length, int x,
			int y) {
	}

	/**
	 * Builds a GlyphCache from the image, widths, chars and units, and stores it under key,
	 * replacing any earlier font with that key. Hashtable rejects a null key with
	 * NullPointerException.
	 */
	public static FontHandle register(String key, Drawable image, int[] widths,
			int[] chars, String units) {
		FontHandle font = new GlyphCache(image, widths, chars, units);
		fontCache.put(key, font);
		return font;
	}

	public static FontHandle create(int face, int style, int size) {
		return new FontHandle(face, style, size);
	}

	public static boolean isUnderlined() {
		return false;
	}

	public static boolean isStrikethrough() {
		return false;
	}

	public static FontHandle load(InputStream stream) throws IOException {
		throw new IOException("Unsupported operation");
	}

	/**
	 * Returns null for a key that was never registered.
	 */
	public static FontHandle fromCache(String key) {
		return (FontHandle) fontCache.get(key);
	}

	/**
	 * Measures only the slice from offset for length chars, e.g. ("hello", 1, 3) measures "ell". A
	 * slice past the end of text throws StringIndexOutOfBoundsException.
	 */
	public int substringWidth(String text, int offset, int length) {
		return Device.getInstance()
		.getFontManager()
		.stringWidth(this.nativeFont, text.substring(offset, offset + length));
	}

	/**
	 * Two fonts are equal when they have exactly the same class and the same ascent, descent and
	 * leading. Each value is fetched from the font manager, so the face and style are never
	 * compared directly.
	 */
	public boolean equals(Object obj) {
		if (obj.getClass() == this.getClass()) {
			FontHandle other = (FontHandle) obj;
			if (other.getAscent() == this.getAscent()
					&& other.getDescent() == this.getDescent()
					&& other.getLeading() == this.getLeading())
				return true;
		}

		return false;
	}

	public static FontHandle getDefault() {
		return defaultFont;
	}

	public static FontHandle createEmpty(String name) {
		return new FontHandle(null);
	}

	public void setStyle(byte style) {
		return;
	}

	/**
	 * Shared by all callers of register and fromCache, and Hashtable synchronizes each call.
	 */
	private static Hashtable fontCache = new Hashtable();
	private static boolean available = true;
}
