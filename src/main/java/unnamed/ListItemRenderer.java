package unnamed;

import java.util.Hashtable;

/**
 * This is a ready to use renderer for list items.
 * 
 */
public final class ListItemRenderer extends TextLabel implements Renderable {

	public final void refreshTheme() {
		super.refreshTheme();
		this.focusItem.refreshTheme();
	}

	/**
	 * This constructor sets up the default renderer.
	 * <br>
	 * <br>
	 * By default, the list items get numbers assigned.
	 * 
	 * To change that, please refer to
	 * <code>ListItemRenderer.setNumbered(boolean)</code>
	 */
	public ListItemRenderer() {
		super(new String(""));
		setFocusable(true);
		setEnabledFlag(false);
		this.numbered = defaultNumbered;
		this.focusItem.setName(new String("ListRendererFocus"));
		this.focusItem.setFocused(true);
		setName(new String("ListRenderer"));
	}

	/**
	 * Turns off the numbering of the list items.
	 * 
	 * @param numbered Ignored; numbering is always switched off.
	 */
	public final void setNumbered(boolean numbered) {
		// Any argument switches numbering off, and nothing turns it back on; new renderers start
		// numbered because defaultNumbered is true.
		this.numbered = false;
	}

	public final Component renderItem(Form form, Object object, int index,
			boolean focused) {
		setFocused(focused);
		String itemText;
		// Numbering needs a non-null object; null items show the literal text "null".
		if ((this.numbered) && (object != null)) {
			itemText = object + new String("");
			Hashtable table;
			Object translatedText;
			// The object's toString value is the lookup key; a missing key keeps the untranslated
			// text.
			if (((table = Localizer.getInstance().getTable()) != null) &&
					(object != null) &&
					((translatedText = table.get(object.toString())) != null)) {
				itemText = ((String) translatedText);
			}
			// The focus item puts the number after the text, e.g. index 2 gives "Text .3"; others
			// give "3. Text".
			if (isFocusItem()) {
				setText(new String(itemText) + new String(" .") +
						new String("" + (index + 1)));
			}
			else {
				setText((index + 1) + new String(". ") + itemText);
			}
		}
		else if (object != null) {
			setText(object.toString());
		}
		else {
			setText(new String("null"));
		}
		// The same renderer serves every row, so a non-NamedItem keeps the icon set by an earlier
		// row.
		if (object instanceof NamedItem) {
			setImage(((NamedItem) object).getExtra());
		}
		return this;
	}

	public final Component resolveText() {
		return focusItem;
	}

	public final void onActivate() {
	}

	private boolean numbered;

	private TextLabel focusItem = new TextLabel();

	private static boolean defaultNumbered = true;
}
