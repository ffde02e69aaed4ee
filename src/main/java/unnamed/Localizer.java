package unnamed;

import java.util.Hashtable;

/**
 * The look-and-feel singleton: the renderer that draws the widgets, the theme styles by UIID and
 * the localised texts.
 */
public final class Localizer {

	private static Localizer instance = new Localizer();
	private ScrollBarRenderer renderer;

	public static Localizer getInstance() {
		return instance;
	}

	public static Localizer getTheme() {
		return instance;
	}

	public ScrollBarRenderer getRenderer() {
		if (renderer == null)
			renderer = new ProxyRenderer();
		return renderer;
	}

	/**
	 * A fresh copy of the theme style for uiid; a missing "XFocus" or "XPressed" falls back to
	 * "X", anything else missing to an empty style.
	 */
	public Style getStyle(String uiid) {
		ThemeResource theme = ThemeLoader.getTheme();
		Style s = theme == null ? null : theme.getStyle(uiid);
		if (s == null && theme != null && uiid != null) {
			if (uiid.endsWith("Focus"))
				s = theme.getStyle(uiid.substring(0, uiid.length() - 5));
			else if (uiid.endsWith("Pressed"))
				s = theme.getStyle(uiid.substring(0, uiid.length() - 7));
		}
		Style copy = s == null ? new Style() : new Style(s);
		copy.setModified(false);
		return copy;
	}

	/** The localised text for key, or def. */
	public String localize(String key, String def) {
		Hashtable table = getTable();
		Object v = table == null ? null : table.get(key);
		return v == null ? def : (String) v;
	}

	/** The theme's texts by key; null without a theme. */
	public Hashtable getTable() {
		ThemeResource theme = ThemeLoader.getTheme();
		return theme == null ? null : theme.getTexts();
	}
}
