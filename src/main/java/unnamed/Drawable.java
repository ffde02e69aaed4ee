package unnamed;

import java.io.IOException;
import java.util.Hashtable;

/**
 * An image for the toolkit. The plain kind wraps a javax.microedition.lcdui.Image; subclasses
 * keep their pixels in other forms and override the drawing and pixel access.
 */
public class Drawable {

	private javax.microedition.lcdui.Image image;
	private boolean opaque = true;
	private Hashtable scaleCache;

	Drawable(Object nativeImage) {
		image = (javax.microedition.lcdui.Image) nativeImage;
	}

	/** Decodes PNG (or other platform) bytes. */
	public static Drawable createImage(byte[] data, int offset, int length) {
		return new Drawable(javax.microedition.lcdui.Image.createImage(data, offset, length));
	}

	/** An image from ARGB pixels, alpha kept. */
	public static Drawable fromPixels(int[] argb, int width, int height) {
		Drawable d = new Drawable(javax.microedition.lcdui.Image.createRGBImage(argb, width, height, true));
		d.opaque = false;
		return d;
	}

	/** Loads a resource image, e.g. "/right.png". */
	public static Drawable loadImage(String path) throws IOException {
		return new Drawable(javax.microedition.lcdui.Image.createImage(path));
	}

	public int getWidth() {
		return image.getWidth();
	}

	public int getHeight() {
		return image.getHeight();
	}

	/** Draws at x, y of the context g (untranslated coordinates); target is g's native graphics. */
	protected void draw(Graphics2 g, Object target, int x, int y) {
		g.drawImage(image, x, y, 0);
	}

	void getRGB(int[] rgb, int offset, int x, int y, int width, int height) {
		image.getRGB(rgb, offset, width, x, y, width, height);
	}

	/** All pixels as ARGB, row by row. */
	public final int[] readPixels() {
		int[] rgb = new int[getWidth() * getHeight()];
		getRGB(rgb, 0, 0, 0, getWidth(), getHeight());
		return rgb;
	}

	/** The part x, y, width, height as a new image; keepAlpha keeps transparent pixels. */
	public Drawable getRegion(int x, int y, int width, int height, boolean keepAlpha) {
		int[] rgb = new int[width * height];
		getRGB(rgb, 0, x, y, width, height);
		Drawable d = new Drawable(javax.microedition.lcdui.Image.createRGBImage(rgb, width, height, keepAlpha));
		d.opaque = opaque || !keepAlpha;
		return d;
	}

	/** A copy scaled to the given width, keeping the proportions. */
	public Drawable scale(int width) {
		return copy(width, getHeight() * width / getWidth());
	}

	/** A copy scaled to the given height, keeping the proportions. */
	public Drawable flip(int height) {
		return copy(getWidth() * height / getHeight(), height);
	}

	/** A copy scaled to width x height (nearest pixel); copies are cached per size. */
	public Drawable copy(int width, int height) {
		if (width == getWidth() && height == getHeight())
			return this;
		Dimension d = new Dimension(width, height);
		if (scaleCache != null && scaleCache.get(d) != null)
			return (Drawable) scaleCache.get(d);
		beginScale(d);
		int w = getWidth();
		int h = getHeight();
		int[] src = readPixels();
		int[] dst = new int[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				dst[y * width + x] = src[(y * h / height) * w + x * w / width];
		Drawable img = new Drawable(javax.microedition.lcdui.Image.createRGBImage(dst, width, height, !opaque));
		img.opaque = opaque;
		endScale(d, img);
		return img;
	}

	/** Scales this image itself to width x height. */
	public void fill(int width, int height) {
		image = copy(width, height).image;
		scaleCache = null;
	}

	void beginScale(Dimension size) {
		if (scaleCache == null)
			scaleCache = new Hashtable();
	}

	void endScale(Dimension size, Drawable scaled) {
		if (scaleCache != null)
			scaleCache.put(size, scaled);
	}

	/** A copy turned clockwise by 90, 180 or 270 degrees. */
	public Drawable rotate(int degrees) {
		int t;
		switch (degrees % 360) {
		case 90:
			t = javax.microedition.lcdui.game.Sprite.TRANS_ROT90;
			break;
		case 180:
			t = javax.microedition.lcdui.game.Sprite.TRANS_ROT180;
			break;
		case 270:
			t = javax.microedition.lcdui.game.Sprite.TRANS_ROT270;
			break;
		default:
			return this;
		}
		Drawable d = new Drawable(javax.microedition.lcdui.Image.createImage(image, 0, 0, getWidth(), getHeight(), t));
		d.opaque = opaque;
		return d;
	}

	public boolean isOpaque() {
		return opaque;
	}

	protected void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public boolean isMutable() {
		return image != null && image.isMutable();
	}

	/** A drawing context on this image; only mutable images have one. */
	public Graphics2 getGraphics() {
		return isMutable() ? new Graphics2(image.getGraphics()) : null;
	}
}
