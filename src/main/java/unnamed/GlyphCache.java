/*
 * Draws text from one strip image that holds every glyph side by side: each character found in the
 * text string has an x offset into the strip (advances) and a cell width (widths). The constructor
 * turns the strip into an alpha mask whose colour bits start at zero. Drawing recolours that mask
 * to the graphics colour through applyColor, which keeps bitmaps for earlier colours behind weak
 * references in a table trimmed past 20 entries. Characters missing from the text string are
 * neither drawn nor measured.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Hashtable;

// Referenced classes of package unnamed:
//            FontHandle, Drawable, Graphics2, Device

final class GlyphCache extends FontHandle{

    public GlyphCache(Drawable image, int[] intArray, int glyphWidths[], String s)
    {
        cache = new Hashtable();
        advances = intArray;
        widths = glyphWidths;
        text = s;
        glyphWidth = image.getWidth();
        glyphHeight = image.getHeight();
        int i[] = new int[glyphWidth * glyphHeight];
        image.getRGB(i, 0, 0, 0, glyphWidth, glyphHeight);
        for(int j = 0; j < i.length; j++)
            i[j] = (i[j] & 0xff0000) << 8;

        bitmap = Drawable.fromPixels(i, glyphWidth, glyphHeight);
        // The pixel array is held weakly, so getPixels can reuse it while it lives and read the
        // bitmap back once it has been collected.
        pixelsRef = new WeakReference(i);
    }

    public final int charWidth(char c)
    {
        // The character's position in text selects its width; a character not found measures 0.
        int i = text.indexOf(c);
        if(i < 0)
            return 0;
        else
            return widths[i];
    }

    public final int getHeight()
    {
        return glyphHeight;
    }

    // Switches the glyph bitmap to the graphics colour, reusing a cached tint when one is still alive.
    private void applyColor(Graphics2 graphics2)
    {
        int i = graphics2.getColor();
        if(i == color)
        {
            return;
        } else
        {
            int k = i;
            // integer is the colour the current bitmap was built for, integer1 the colour now
            // wanted.
            Integer integer = new Integer(color);
            Integer integer1 = new Integer(k);
            // The outgoing bitmap is stored under its colour only when that colour has no entry
            // yet, so switching back later can reuse it while it is still reachable.
            if(cache.get(((Object) (integer))) == null)
                cache.put(((Object) (integer)), ((Object) (new WeakReference(bitmap))));
            color = k;
            Object obj1 = (WeakReference)cache.get(((Object) (integer1)));
            boolean flag = false;
            if(obj1 != null)
            {
                Drawable image;
                if((image = (Drawable)((WeakReference) (obj1)).get()) != null)
                {
                    bitmap = image;
                    // Past 20 entries, the first key from the table's enumeration is dropped;
                    // Hashtable keys have no defined order, so this need not be the oldest entry.
                    if(cache.size() > 20)
                        cache.remove(cache.keys().nextElement());
                    flag = true;
                } else
                {
                    // A collected bitmap leaves a dead entry, which is removed so that the colour
                    // is rebuilt below.
                    cache.remove(((Object) (integer1)));
                }
            }
            if(!flag && cache.size() > 20)
                cache.remove(cache.keys().nextElement());
            if(!flag)
            {
                // Drops the alpha byte of the graphics colour and writes the remaining RGB into
                // every pixel while keeping each pixel's own alpha; e.g. tint 0xFF0000 on a pixel
                // with alpha 0x80 gives 0x80FF0000.
                color = k & 0xffffff;
                int ai[] = getPixels();
                for(int i1 = 0; i1 < ai.length; i1++)
                    ai[i1] = color | ai[i1] & 0xff000000;

                bitmap = Drawable.fromPixels(ai, glyphWidth, glyphHeight);
            }
        }
    }

    public final void setStyle(byte style)
    {
        int ai[] = getPixels();
        for(int i = 0; i < ai.length; i++)
        {
            // Pixels with nonzero alpha become 30 more opaque, capped at 255, and take the current
            // tint; e.g. alpha 100 becomes 130 and 240 becomes 255. Fully transparent pixels are
            // left alone.
            int j = ai[i] >> 24 & 0xff;
            if(j != 0)
            {
                j = Math.min(j + 30, 255);
                ai[i] = (j << 24 & 0xff000000) | color;
            }
        }
        // The pixel array is changed in place, so tints built later from getPixels start from the
        // raised alpha values, while bitmaps already in the cache keep the old ones.
        bitmap = Drawable.fromPixels(ai, glyphWidth, glyphHeight);
    }

    /**
     * When the device needs shaping and any char needs it, the j chars from offset i are
     * transformed as one string, which is then drawn from its start with its own length.
     */
    final void drawChars(Graphics2 graphics2, char ac[], int i, int j, int k, int l)
    {
        if(Device.getInstance().needsShaping())
        {
            for(int i1 = 0; i1 < j; i1++)
                if(Device.getInstance().needsTransform(ac[i + i1]))
                {
                    String s;
                    ac = (s = Device.getInstance().transform(new String(ac, i, j))).toCharArray();
                    j = s.length();
                    i = 0;
                    break;
                }
        }
        // The tint is applied once, after shaping and before the clip is saved, so every character
        // in this call is drawn from the same bitmap.
        applyColor(graphics2);
        int clipLeft = graphics2.getClipX();
        int clipTop = graphics2.getClipY();
        int clipWidth = graphics2.getClipWidth();
        int clipHeight = graphics2.getClipHeight();
        // Nothing is drawn when the clip lies wholly above or below the band from l to l +
        // glyphHeight.
        if(clipTop <= l + glyphHeight && clipTop + clipHeight >= l)
            for(int l1 = 0; l1 < j; l1++)
            {
                char c = ac[i + l1];
                int i2 = text.indexOf(c);
                if(i2 < 0)
                    continue;
                // Narrows the clip to this character's cell, then draws the whole strip shifted
                // left by the glyph's offset so that only that glyph shows; e.g. a glyph at offset
                // 30 drawn at k = 100 places the strip at x = 70.
                graphics2.clipRect(k, l, widths[i2], glyphHeight);
                if(graphics2.getClipWidth() > 0 && graphics2.getClipHeight() > 0)
                    graphics2.drawImage(bitmap, k - advances[i2], l);
                k += widths[i2];
                // The saved clip is restored after each character so that one cell's clip does not
                // narrow the next.
                graphics2.setClip(clipLeft, clipTop, clipWidth, clipHeight);
            }

    }

    /**
     * Sums charWidth over the j characters starting at offset i; characters missing from text add
     * 0.
     */
    public final int charsWidth(char ac[], int i, int j)
    {
        i = 0 + i;
        int k = 0;
        for(int l = 0; l < j; l++)
        {
            k += charWidth(ac[i + l]);
        }

        return k;
    }

    public final int substringWidth(String s, int i, int j)
    {
        return charsWidth(s.toCharArray(), i, j);
    }

    public final int stringWidth(String s)
    {
        if(s == null || s.length() == 0)
            return 0;
        else
            return substringWidth(s, 0, s.length());
    }

    /**
     * Ascent, descent and leading are all 0 here; getHeight is the only nonzero vertical metric
     * this font reports.
     */
    public final int getAscent()
    {
        return 0;
    }

    public final int getDescent()
    {
        return 0;
    }

    public final int getLeading()
    {
        return 0;
    }

    /**
     * Two instances are equal when they are the same class with equal text and equal advances
     * values; widths and the strip image are not compared.
     */
    public final boolean equals(Object obj)
    {
        if(obj == this)
            return true;
        if(obj.getClass() == getClass())
        {
            GlyphCache glyphcache = (GlyphCache)obj;
            if(text.equals(glyphcache.text))
            {
                for(int i = 0; i < advances.length; i++)
                    if(advances[i] != glyphcache.advances[i])
                        return false;

                return true;
            }
        }
        return false;
    }
    private int[] getPixels()
	{
	    int ai[];
	    // Reuses the weakly held array while it lives, or else reads the pixels back from the
	    // current bitmap, which may already be tinted; the callers use only each pixel's alpha
	    // byte from it.
	    if(pixelsRef == null || (ai = (int[])pixelsRef.get()) == null)
	    {
	        ai = bitmap.readPixels();
	        pixelsRef = new WeakReference(ai);
	    }
	    return ai;
	}
	/**
	 * Maps Integer colours to WeakReferences of bitmaps already tinted in that colour.
	 */
	private Hashtable cache;
    private String text;
    /**
     * Colour the current bitmap is tinted with; 0 at construction, matching the mask's zero colour
     * bits.
     */
    private int color;
    private Drawable bitmap;
    private int advances[];
    private int widths[];
    private int glyphWidth;
    private int glyphHeight;
    private WeakReference pixelsRef;

}
