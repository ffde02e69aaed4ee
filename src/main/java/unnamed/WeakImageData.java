/*
 * Drawable that keeps an image only as its encoded bytes and decodes it on demand. The decoded
 * Drawable is held through a WeakReference, so the garbage collector may reclaim it and a later
 * call then decodes the bytes again. Each drawing, region, transform, pixel and fill call is
 * forwarded to the result of decode(), and width and height are kept once first read. It reports
 * itself as not mutable and returns no Graphics.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakImageData extends Drawable {
    private byte[] data;
    /**
     * -1 until the first query fills it from a decoded image; the same holds for height.
     */
    private int width = -1;
    private int height = -1;
    private boolean opaqueKnown = false;
    private boolean opaque = false;
    private WeakReference ref;

    private WeakImageData(byte[] data) {
        // super gets null, and the image calls below are instead forwarded to the decoded image.
        super(null);
        this.data = data;
    }

    public static WeakImageData wrap(byte[] data) {
        // Rejecting null here lets decode() rely on a non-null array.
        if (data == null) {
            throw new NullPointerException();
        }
        return new WeakImageData(data);
    }

    // decodes the bytes again once the previous image was collected
    private Drawable decode() {
        Drawable image;
        // get() is read once into image, so the null check and the return see the same object even
        // if a collection happens in between.
        if (this.ref != null && (image = (Drawable) this.ref.get()) != null) {
            return image;
        }
        Drawable decoded = Drawable.createImage(this.data, 0, this.data.length);
        // Nothing here holds the new image strongly, so it lives only as long as a caller keeps a
        // reference to it.
        this.ref = new WeakReference(decoded);
        return decoded;
    }

    public final Drawable getRegion(int x, int y, int width, int height, boolean flag) {
        return this.decode().getRegion(x, y, width, height, flag);
    }

    public final Drawable scale(int value) {
        return this.decode().scale(value);
    }

    public final Graphics2 getGraphics() {
        return null;
    }

    public final int getWidth() {
        // A cached width of 0 is still valid; only the -1 default triggers a decode.
        if (this.width >= 0) {
            return this.width;
        }
        this.width = this.decode().getWidth();
        return this.width;
    }

    public final int getHeight() {
        if (this.height >= 0) {
            return this.height;
        }
        this.height = this.decode().getHeight();
        return this.height;
    }

    protected final void draw(Graphics2 g, Object target, int x, int y) {
        this.decode().draw(g, target, x, y);
    }

    final void getRGB(int[] rgb, int offset, int x, int y, int width, int height) {
        this.decode().getRGB(rgb, offset, x, y, width, height);
    }

    public final Drawable rotate(int value) {
        return this.decode().rotate(value);
    }

    public final Drawable flip(int value) {
        return this.decode().flip(value);
    }

    public final Drawable copy(int first, int second) {
        return this.decode().copy(first, second);
    }

    public final void fill(int first, int second) {
        this.decode().fill(first, second);
    }

    public final boolean isMutable() {
        return false;
    }

    public final boolean isOpaque() {
        if (this.opaqueKnown) {
            return this.opaque;
        }
        this.opaque = this.decode().isOpaque();
        return this.opaque;
    }
}
