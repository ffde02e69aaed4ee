package unnamed;

/**
 * Look of a component: colours, background transparency, painter or image, font, padding, margin
 * and border per side. Sides: 0 top, 1 left, 2 bottom, 3 right; the boolean of the side getters
 * swaps left and right for right-to-left components.
 */
public class Style {

	private int fgColor;
	private int bgColor = 0xffffff;
	private int bgTransparency;
	private int borderColor;
	private byte backgroundType;
	private FontHandle font;
	private ItemPainter bgPainter;
	private Drawable image;
	private int[] padding = new int[4];
	private int[] margin = new int[4];
	private int[] border = new int[4];
	// true once any value was set on this object after it was built
	private boolean modified;
	// the components using this style, told when a value that sizes them changes
	private EventDispatcher listeners;

	public Style() {
	}

	public Style(Style s) {
		copy(s);
	}

	private void copy(Style s) {
		fgColor = s.fgColor;
		bgColor = s.bgColor;
		bgTransparency = s.bgTransparency;
		borderColor = s.borderColor;
		backgroundType = s.backgroundType;
		font = s.font;
		bgPainter = s.bgPainter;
		image = s.image;
		padding = copy(s.padding);
		margin = copy(s.margin);
		border = copy(s.border);
	}

	private static int[] copy(int[] a) {
		int[] b = new int[4];
		System.arraycopy(a, 0, b, 0, 4);
		return b;
	}

	/** True while nothing was set on this style since it was built. */
	public final boolean isEmpty() {
		return !modified;
	}

	final void setModified(boolean modified) {
		this.modified = modified;
	}

	/** Takes every value of s; this style counts as unchanged afterwards. */
	public final void setStyle(Style s) {
		copy(s);
		modified = false;
	}

	/** l is told of each change of padding, margin, border or font. */
	public final void addStyleListener(StylePropertyListener l) {
		if (listeners == null)
			listeners = new EventDispatcher();
		listeners.addListener(l);
	}

	private void changed(String property) {
		modified = true;
		if (listeners != null)
			listeners.fireStringEvent(property, this);
	}

	private static int side(boolean rtl, int side) {
		return rtl && (side == 1 || side == 3) ? 4 - side : side;
	}

	// ---- padding

	public final int getPadding(boolean rtl, int side) {
		return padding[side(rtl, side)];
	}

	public final int getPadding(int side) {
		return padding[side];
	}

	public final int getInset(int side) {
		return getPadding(side);
	}

	public final int getInsetSize(int side) {
		return getPadding(side);
	}

	public final int getEdge(int side) {
		return getPadding(side);
	}

	public final void setPadding(int top, int bottom, int left, int right) {
		set("padding", padding, top, bottom, left, right);
	}

	public final void setPadding(int side, int value) {
		padding[side] = value;
		changed("padding");
	}

	public final void setPaddingAll(int value) {
		setPadding(value, value, value, value);
	}

	public final void setAll(int value) {
		setPaddingAll(value);
	}

	public final void setSpacing(int value) {
		setPaddingAll(value);
	}

	private void set(String property, int[] a, int top, int bottom, int left, int right) {
		a[0] = top;
		a[1] = left;
		a[2] = bottom;
		a[3] = right;
		changed(property);
	}

	// ---- margin

	public final int getMargin(boolean rtl, int side) {
		return margin[side(rtl, side)];
	}

	public final int getMargin(int side) {
		return margin[side];
	}

	public final int getMarginSize(int side) {
		return margin[side];
	}

	public final void setMargin(int top, int bottom, int left, int right) {
		set("margin", margin, top, bottom, left, right);
	}

	public final void setMargins(int top, int bottom, int left, int right) {
		setMargin(top, bottom, left, right);
	}

	public final void setInsets(int top, int bottom, int left, int right) {
		setMargin(top, bottom, left, right);
	}

	/** Sets one margin; with keep false it stays a theme value (the style counts as unchanged). */
	public final void setFixed(int side, int value, boolean keep) {
		margin[side] = value;
		if (listeners != null)
			listeners.fireStringEvent("margin", this);
		if (keep)
			modified = true;
	}

	// ---- border

	public final int getBorderWidth(boolean rtl, int side) {
		return border[side(rtl, side)];
	}

	public final void setBorderWidth(int width) {
		setBorderWidths(width, width, width, width);
	}

	public final void setBorderWidths(int top, int bottom, int left, int right) {
		set("border", border, top, bottom, left, right);
	}

	/** This style as a border when it has one, else null. */
	public final Style getBorder() {
		return getThickness() > 0 ? this : null;
	}

	/** Widest border side. */
	public final int getThickness() {
		return Math.max(Math.max(border[0], border[1]), Math.max(border[2], border[3]));
	}

	/** Takes the border widths and colour of s. */
	public final void setBorder(Style s) {
		border = copy(s.border);
		borderColor = s.borderColor;
		changed("border");
	}

	public final int getBorderColor() {
		return borderColor;
	}

	public final void setBorderColor(int color) {
		borderColor = color;
		modified = true;
	}

	// ---- colours and background

	public final int getColor() {
		return fgColor;
	}

	public final void setColor(int color) {
		fgColor = color;
		modified = true;
	}

	public final void setFgColor(int color) {
		setColor(color);
	}

	/** Colour of the focus mark of a scroll bar: the foreground. */
	public final int getHoverColor() {
		return fgColor;
	}

	public final int getBackground() {
		return bgColor;
	}

	public final void setBgColor(int color) {
		bgColor = color;
		modified = true;
	}

	public final void setBackgroundColor(int color) {
		setBgColor(color);
	}

	/** Foreground colour; keep false leaves the style counted as unchanged. */
	public final void setColors(int color, boolean keep) {
		fgColor = color;
		if (keep)
			modified = true;
	}

	public final int getBgTransparency() {
		return bgTransparency;
	}

	/** 0 transparent ... 255 opaque. */
	public final void setBgTransparency(int alpha) {
		bgTransparency = alpha & 0xff;
		modified = true;
	}

	public final void setAlpha(int alpha) {
		setBgTransparency(alpha);
	}

	public final void setAlignment(int alpha) {
		setBgTransparency(alpha);
	}

	public final void setGravity(int alpha) {
		setBgTransparency(alpha);
	}

	public final void setBorder(int alpha) {
		setBgTransparency(alpha);
	}

	public final ItemPainter getBgPainter() {
		return bgPainter;
	}

	public final void setBgPainter(ItemPainter painter) {
		bgPainter = painter;
		modified = true;
	}

	public final void setPainter(ItemPainter painter) {
		setBgPainter(painter);
	}

	public final void setLayoutHint(ItemPainter painter) {
		setBgPainter(painter);
	}

	public final void setLayout(ItemPainter painter) {
		setBgPainter(painter);
	}

	public final Drawable getImage() {
		return image;
	}

	public final void setImage(Drawable image) {
		this.image = image;
		modified = true;
	}

	public final void setBackground(Drawable image) {
		setImage(image);
	}

	public final void setBackgroundType(byte type) {
		backgroundType = type;
		modified = true;
	}

	// ---- font

	public final FontHandle getFont() {
		return font != null ? font : FontHandle.getDefault();
	}

	public final void setFont(FontHandle font) {
		this.font = font;
		changed("font");
	}
}
