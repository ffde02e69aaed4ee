package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Labels and buttons draw their text: shown on a screen of the emulated device, the display
 * holds pixels of the text colour inside the widget.
 */
public class WidgetPaintTest {

    // Shows the label in blue text at the top of a screen and counts the blue pixels inside it.
    private static int bluePixels(TextLabel label) throws InterruptedException {
        Screen screen = new Screen();
        screen.setLayout(new BorderLayout());
        screen.add("North", label);
        HeadlessDevice.show(screen);
        javax.microedition.lcdui.Image image = HeadlessDevice.paint();
        int w = label.getWidth();
        int h = label.getHeight();
        int[] argb = new int[w * h];
        image.getRGB(argb, 0, w, label.getX(), label.getY(), w, h);
        int count = 0;
        for (int i = 0; i < argb.length; i++) {
            int r = (argb[i] >> 16) & 0xff;
            int g = (argb[i] >> 8) & 0xff;
            int b = argb[i] & 0xff;
            if (b > 160 && r < 100 && g < 100) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void labelDrawsItsText() throws InterruptedException {
        TextLabel label = new TextLabel("Hello");
        label.getStyle().setColor(0x0000ff);
        assertTrue(bluePixels(label) > 0);
    }

    @Test
    public void colorButtonDrawsItsTextOverItsGradient() throws InterruptedException {
        ColorButton button = new ColorButton("OK");
        button.setColors(0x0000ff, 0x0000ff);
        assertTrue(bluePixels(button) > 0);
    }

    // Two glyphs side by side in one strip: 'a' blank in columns 0-2, 'b' solid in columns 3-7.
    @Test
    public void bitmapFontDrawsAndMeasuresFromTheGivenOffset() throws InterruptedException {
        HeadlessDevice.start();
        int[] strip = new int[8 * 4];
        for (int i = 0; i < strip.length; i++)
            strip[i] = i % 8 >= 3 ? 0xffff0000 : 0xff000000;
        GlyphCache font = new GlyphCache(Drawable.fromPixels(strip, 8, 4), new int[] { 0, 3 }, new int[] { 3, 5 }, "ab");
        assertEquals(5, font.substringWidth("ab", 1, 1));
        javax.microedition.lcdui.Image image = javax.microedition.lcdui.Image.createImage(10, 4);
        Graphics2 g = new Graphics2(image.getGraphics());
        g.setColor(0x0000ff);
        font.drawChars(g, new char[] { 'a', 'b' }, 1, 1, 0, 0);
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, 4, 1, 1, 1);
        assertEquals(0x0000ff, argb[0] & 0xffffff);
    }
}
