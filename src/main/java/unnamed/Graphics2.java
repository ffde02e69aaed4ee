/*
 * Draws onto the device canvas for one target object, adding the offset built up by translate to
 * each coordinate before the device call. Color is kept as 24-bit RGB, and alpha is set separately
 * on the device. Fonts that are GlyphCache instances draw their own characters through this
 * object, so they are never handed to the device. The package can swap the target, which redirects
 * all later calls.
 */
package unnamed;

public final class Graphics2 {

	private FontHandle font;

	private Canvas device;

	private int offsetX;

	private int offsetY;

	private int color;

	private Object target;

	Graphics2(Object target) {
		font = FontHandle.getDefault();
		this.target = target;
		device = Device.getInstance().getCanvas();
	}

	final void setTarget(Object target) {
		this.target = target;
	}

	final Object getTarget() {
		return target;
	}

	/**
	 * Offsets add up: translate(10, 5) twice gives (20, 10). To undo a shift, translate back by
	 * the negatives.
	 */
	public final void translate(int x, int y) {
		offsetX += x;
		offsetY += y;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final int getColor() {
		return color;
	}

	public final void setColor(int color) {
		// The alpha byte is dropped; transparency is set only through setAlpha or fillRectWithAlpha.
		this.color = color & 0x00ffffff;
		device.setColor(target, this.color);
	}

	/**
	 * The font is always kept for drawString, even when the device is not told of it.
	 */
	public final void setFont(FontHandle font) {
		this.font = font;
		if (!(font instanceof GlyphCache)) {
			device.setFont(target, font.getNativeFont());
		}
	}

	/**
	 * The clip's x in the translated coordinates, that is less the current offset.
	 */
	public final int getClipX() {
		return device.getClipX(target) - offsetX;
	}

	public final int getClipY() {
		return device.getClipY(target) - offsetY;
	}

	/**
	 * Width and height are sizes, so no offset applies to them.
	 */
	public final int getClipWidth() {
		return device.getClipWidth(target);
	}

	public final int getClipHeight() {
		return device.getClipHeight(target);
	}

	public final void clipRect(int x, int y, int width, int height) {
		device.clipRect(target, offsetX + x, offsetY + y, width, height);
	}

	public final void setClip(int x, int y, int width, int height) {
		device.setClip(target, x + offsetX, y + offsetY, width, height);
	}

	public final void drawLine(int x1, int y1, int x2, int y2) {
		device.drawLine(target, offsetX + x1, y1 + offsetY, offsetX + x2, y2 + offsetY);
	}

	public final void fillRect(int x, int y, int width, int height) {
		device.fillRect(target, offsetX + x, offsetY + y, width, height);
	}

	public final void drawRect(int x, int y, int width, int height) {
		device.drawRect(target, offsetX + x, offsetY + y, width, height);
	}

	public final void drawArc(int x, int y, int width, int height,
			int startAngle, int arcAngle) {

		device.drawArc(target, x + offsetX, y + offsetY, width, height,
				startAngle, arcAngle);
	}

	/**
	 * Each channel is raised by value and capped at 255. For example, 0xF0A010 lightened by 32
	 * gives red 255, green 192 and blue 48, which is 0xFFC030.
	 */
	public final void lighten(int value) {
		int originalColor = color;
		int red = (originalColor >> 16) & 0xff;
		int green = (originalColor >> 8) & 0xff;
		int blue = originalColor & 0xff;
		red = Math.min(255, red + value);
		green = Math.min(255, green + value);
		blue = Math.min(255, blue + value);
		setColor((red << 16) & 0xff0000 | (green << 8) & 0xff00 | blue & 0xff);
	}

	/**
	 * This mirrors lighten but floors each channel at 0: 0x102040 darkened by 32 gives 0x000020.
	 */
	public final void darken(int value) {
		int originalColor = color;
		int red = originalColor >> 16 & 255;
		int green = originalColor >> 8 & 255;
		int blue = originalColor & 255;
		red = Math.max(0, red - value);
		green = Math.max(0, green - value);
		blue = Math.max(0, blue - value);
		setColor((red << 16) & 0xff0000 | (green << 8) & 0xff00 | blue & 0xff);
	}

	public final void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle) {

		device.fillArc(target, offsetX + x, offsetY + y, width, height,
				startAngle, arcAngle);
	}

	public final void drawString(String str, int x, int y) {
		// GlyphCache fonts receive this object and the untranslated coordinates; other fonts go to
		// the device with the offset added.
		if (!(font instanceof GlyphCache)) {
			device.drawString(target, str, x + offsetX, y + offsetY);
		} else {
			char[] chars = str.toCharArray();
			font.drawChars(this, chars, 0, chars.length, x, y);
		}
	}

	public final void drawImage(Drawable image, int x, int y) {
		// The Drawable receives this object, the target and the untranslated coordinates.
		image.draw(this, target, x, y);
	}

	final void drawImage(Object image, int x, int y, int anchor) {
		// An anchor of 0 selects the device call that takes no anchor.
		if (anchor != 0) {
			device.drawImage(target, image, x + offsetX, y + offsetY, anchor);
		} else {
			device.drawImage(target, image, x + offsetX, y + offsetY);
		}
	}

	public final void fillTriangle(int x1, int y1, int x2, int y2, int x3,
			int y3) {
		device.fillTriangle(target, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2,
				offsetX + x3, offsetY + y3);
	}

	final void drawRGB(int[] rgbData, int offset, int x, int y, int width,
			int height, boolean processAlpha) {
		device.drawRGB(target, rgbData, offset, x + offsetX, y + offsetY, width,
				height, processAlpha);
	}

	public final void fillRadialGradient(int outerColor, int centerColor, int x, int y,
			int width, int height, float centerX, float centerY, float size) {
		device.fillRadialGradient(target, outerColor, centerColor, x + offsetX, y + offsetY, width, height,
				centerX, centerY, size);
	}

	public final void fillLinearGradient(int fromColor, int toColor, int x, int y, int width,
			int height, boolean horizontal) {
		device.fillLinearGradient(target, fromColor, toColor, x + offsetX, y + offsetY, width, height,
				horizontal);
	}

	public final void fillRectWithAlpha(int x, int y, int width, int height, byte alpha) {
		// Alpha 0 draws nothing. The byte is masked, so -1 becomes 255. The device alpha is saved
		// and restored so later drawing is unaffected, and the fill uses the color from setColor.
		if (alpha != 0) {
			int savedAlpha = device.getAlpha();
			device.setAlpha(alpha & 0xff);
			device.fillRect(target, x + offsetX, y + offsetY, width, height);
			device.setAlpha(savedAlpha);
		}
	}

	public final void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
		// With a nonzero offset the points are copied before shifting, so the caller's arrays are
		// left unchanged; with no offset they go to the device as given.
		if ((this.offsetX != 0) || (this.offsetY != 0)) {
			int[] xPointsBackup;
			int[] yPointsBackup;
			int i;
			xPointsBackup = new int[3];
			yPointsBackup = new int[3];
			System.arraycopy(xPoints, 0, xPointsBackup, 0, 3);
			System.arraycopy(yPoints, 0, yPointsBackup, 0, 3);
			i = 0;
			while (i < 3) {
				xPointsBackup[i] += this.offsetX;
				yPointsBackup[i] += this.offsetY;
				i++;
			}
			xPoints = xPointsBackup;
			yPoints = yPointsBackup;
		}
		device.drawPolygon(target, xPoints, yPoints, 3);
	}

	/**
	 * The value is passed straight to the device as alpha.
	 */
	public final void setAlpha(int alpha) {
		device.setAlpha(alpha);
	}
}
