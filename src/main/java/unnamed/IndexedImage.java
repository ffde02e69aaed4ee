/*
 * Immutable palette image: each pixel is a byte index into an ARGB palette, read as 0 to 255
 * through & 0xff. getRegion, scale and resizeInPlace produce new index arrays while reusing the
 * same palette array; getRGB, toRGBArray and draw expand indices to ARGB only when asked. draw
 * converts at most three rows at a time into a static buffer shared by every instance.
 */
package unnamed;

public class IndexedImage extends Drawable {

    /**
     * Row-major, width * height entries, each looked up in palette.
     */
    byte[] pixelIndices;

    int[] palette;

    private int width;

    private int height;

    /**
     * Shared by all instances and only ever grown, to three rows of the widest image drawn so far.
     */
    static int[] scanlineBuffer;

    public IndexedImage(int width, int height, int[] palette, byte[] pixelIndices) {
        super(null);

        this.width = width;
        this.height = height;
        this.palette = palette;
        this.pixelIndices = pixelIndices;
        // opaque only when every palette entry has full alpha
        if(this.palette != null) {
            for(int i = 0 ; i < palette.length ; i++) {
                if((this.palette[i] & 0xff000000) != 0xff000000) {
                    setOpaque(false);
                    return;
                }                
            }
            setOpaque(true);    
        } else {
            // With no palette the image is marked not opaque.
            setOpaque(false);
        }
    }

    public final Drawable getRegion(int x, int y, int width, int height,
            boolean applySelection) {
        // Region pixel i comes from column x + i % width and row y + i / width of this image.
        // Example: a 2-wide region at (1,1) of a 4-wide image takes its pixel 3 from column 2, row
        // 2, source index 10. A region reaching outside the image throws
        // ArrayIndexOutOfBoundsException.
        byte[] newByte = new byte[width * height];
        for (int i = 0; i < newByte.length; i++) {
            int cX = i % width;
            int cY = i / width;
            cX += x;
            cY += y;
            int px = cX + (cY * this.width);
            newByte[i] = pixelIndices[px];
        }
        return new IndexedImage(width, height, palette, newByte);
    }

    public final Drawable rotate(int degrees) {
        throw new RuntimeException("The rotate method is not supported by indexed images at the moment");
    }

    public final Graphics2 getGraphics() {
        throw new RuntimeException("Indexed image objects are immutable");
    }

    final void getRGB(int[] rgbData, int offset, int atX, int atY, int width,
            int height) {
        // The source index steps by this image's width per row; destination rows are the requested
        // width apart, starting at offset.
        int index = atY * this.width + atX;
        for (int y = 0; y < height; y++) {
            int off = y * width;
            for (int x = 0; x < width; x++) {
                int cind = pixelIndices[index + x] & 0xff;
                rgbData[off + offset + x] = palette[cind];
            }
            index += this.width;
        }
    }

    protected void draw(Graphics2 g, Object source, int xpos, int ypos) {
        // The buffer must hold three rows of this image's width.
        if(scanlineBuffer == null || scanlineBuffer.length < width * 3) {
            scanlineBuffer = new int[width * 3];
        }
        int clipY = g.getClipY();
        int clipEnd = g.getClipHeight() + clipY;
        // start and end limit drawing to clip rows, relative to ypos. Example: ypos 10, clip from
        // 14 to 30, height 30: rows 4 up to 20 are drawn.
        int start = 0;
        if(clipY > ypos) {
            start = clipY - ypos;
        }
        int end = height;
        if(clipEnd < ypos + height) {
            end = clipEnd - ypos;
        }
        // draw up to three rows at a time
        for (int y = start; y < end; y += 3) {
            int off = y * width;
            // The last chunk can be shorter than three rows near the bottom of the image.
            int rows = Math.min(3, height - y);
            int elements = width * rows;
            for (int x = 0; x < elements; x++) {
                int cind = pixelIndices[x + off] & 0xff;
                scanlineBuffer[x] = palette[cind];
            }
            g.drawRGB(scanlineBuffer, 0, xpos, ypos + y, width, rows, true);
        }
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    /**
     * Modifies the image size directly.
     */
    public void resizeInPlace(int width, int height) {
        // The palette is kept; only the indices and size change.
        IndexedImage i = (IndexedImage) scale(width, height);
        pixelIndices = i.pixelIndices;
        this.width = width;
        this.height = height;
    }

    public Drawable scale(int width, int height) {
        // Same size returns this instance itself.
        if (this.width == width && this.height == height) {
            return this;
        }
        Dimension d = new Dimension(width, height);
        beginScale(d);
        Drawable img = new IndexedImage(width, height, palette, scaleIndices(pixelIndices, width, height));
        endScale(d, img);
        return img;
    }

    final byte[] scaleIndices(byte[] soureElement, int width, int height) {
        // Nothing to do
        if (this.width == width && this.height == height) {
            return soureElement;
        }
        byte[] pd = new byte[width * height];
        // 16.16 fixed point step sizes
        int wfactor = (this.height << 16) / height;
        int hfactor = (this.width << 16) / width;
        int xcounter = hfactor/2;
        int ycounter = wfactor/2;
        int shift = 16;
        for (int x = 0; x < width; x++) {
            int xpos = xcounter >> shift;
            for (int y = 0; y < height; y++) {
                int ypos = ycounter >> shift;
                int val = x + y * width;
                int sourcePixel = xpos + (ypos * this.width);
                // skip indices outside either buffer
                if(val >= 0 && val < pd.length && sourcePixel >= 0 && sourcePixel < soureElement.length) {
                    pd[val] = soureElement[sourcePixel];
                }
                
                ycounter += wfactor;
            }
            // Each new column restarts the row counter.
            ycounter = wfactor/2;
            xcounter += hfactor;
        }
        
        return pd;
    }

    final int[] toRGBArray() {
        int[] out = new int[width * height];
        for (int i = 0; i < out.length; i++) {
            // An index beyond the palette's length throws ArrayIndexOutOfBoundsException.
            int cind = pixelIndices[i] & 0xff;
            out[i] = palette[cind];
        }
        return out;
    }
}
