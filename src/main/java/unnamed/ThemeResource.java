package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/**
 * A theme file: UTF-8 text, one entry per line, '#' starts a comment.
 *   image NAME PATH                 an image resource, loaded on first use
 *   text KEY VALUE                  a localised text (VALUE runs to the end of the line)
 *   style UIID KEY VALUE            a style value; KEY is fg, bg, transparency (0-255),
 *                                   padding or margin (top,bottom,left,right), border (width),
 *                                   borderColor, font (face,style,size); colours are hex RRGGBB
 */
public final class ThemeResource {

	private Hashtable styles = new Hashtable();
	private Hashtable paths = new Hashtable();
	private Hashtable images = new Hashtable();
	private Hashtable texts = new Hashtable();

	public static ThemeResource open(String path) throws IOException {
		InputStream in = ThemeResource.class.getResourceAsStream(path);
		if (in == null)
			throw new IOException("no resource " + path);
		try {
			ThemeResource r = new ThemeResource();
			r.read(StreamUtil.readString(0, in, "UTF-8", null));
			return r;
		} finally {
			in.close();
		}
	}

	private void read(String text) {
		int start = 0;
		while (start < text.length()) {
			int end = text.indexOf('\n', start);
			if (end < 0)
				end = text.length();
			String[] f = fields(text.substring(start, end).trim());
			start = end + 1;
			if (f.length == 3 && f[0].equals("image"))
				paths.put(f[1], f[2]);
			else if (f.length == 3 && f[0].equals("text"))
				texts.put(f[1], f[2]);
			else if (f.length == 4 && f[0].equals("style"))
				set(f[1], f[2], f[3]);
		}
	}

	// The words of a line; a comment or empty line has none.
	private static String[] fields(String line) {
		if (line.length() == 0 || line.charAt(0) == '#')
			return new String[0];
		String[] out = new String[4];
		int n = 0;
		int i = 0;
		while (i < line.length() && n < 4) {
			int j = line.indexOf(' ', i);
			if (j < 0 || n == 3 || (n == 2 && out[0].equals("text")))
				j = line.length();
			if (j > i)
				out[n++] = line.substring(i, j).trim();
			i = j + 1;
		}
		String[] r = new String[n];
		System.arraycopy(out, 0, r, 0, n);
		return r;
	}

	private void set(String uiid, String key, String value) {
		Style s = (Style) styles.get(uiid);
		if (s == null) {
			s = new Style();
			styles.put(uiid, s);
		}
		int[] v = numbers(value, key.equals("fg") || key.equals("bg") || key.equals("borderColor") ? 16 : 10);
		if (key.equals("fg"))
			s.setColor(v[0]);
		else if (key.equals("bg"))
			s.setBgColor(v[0]);
		else if (key.equals("transparency"))
			s.setBgTransparency(v[0]);
		else if (key.equals("padding"))
			s.setPadding(v[0], v[1], v[2], v[3]);
		else if (key.equals("margin"))
			s.setMargin(v[0], v[1], v[2], v[3]);
		else if (key.equals("border"))
			s.setBorderWidth(v[0]);
		else if (key.equals("borderColor"))
			s.setBorderColor(v[0]);
		else if (key.equals("font"))
			s.setFont(FontHandle.create(v[0], v[1], v[2]));
	}

	private static int[] numbers(String value, int radix) {
		int[] v = new int[4];
		int n = 0;
		int i = 0;
		while (i <= value.length() && n < 4) {
			int j = value.indexOf(',', i);
			if (j < 0)
				j = value.length();
			v[n++] = Integer.parseInt(value.substring(i, j).trim(), radix);
			i = j + 1;
		}
		return v;
	}

	Hashtable getTexts() {
		return texts;
	}

	/** The theme style of uiid (shared, not a copy), or null. */
	Style getStyle(String uiid) {
		return (Style) styles.get(uiid);
	}

	/** The named image, loaded once; null when the theme has no image of that name. */
	public Drawable getImage(String name) {
		Drawable d = (Drawable) images.get(name);
		String path = (String) paths.get(name);
		if (d == null && path != null) {
			try {
				d = Drawable.loadImage(path);
				images.put(name, d);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return d;
	}

	public Drawable getDrawable(String name) {
		return getImage(name);
	}
}
