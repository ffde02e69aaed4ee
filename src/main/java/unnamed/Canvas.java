package unnamed;

/**
 * Drawing backend behind Graphics2: every call gets the native target, a
 * javax.microedition.lcdui.Graphics. Fills honour the alpha set by setAlpha.
 */
public abstract class Canvas {

	private int alpha = 0xff;

	private static javax.microedition.lcdui.Graphics g(Object target) {
		return (javax.microedition.lcdui.Graphics) target;
	}

	// ---- the device side, given by the transport

	/** Shows the native canvas on the MIDlet's display. */
	abstract void attach(javax.microedition.midlet.MIDlet midlet);

	abstract int getScreenWidth();

	abstract int getScreenHeight();

	abstract void repaint();

	abstract void setTitle(String title);

	abstract int getGameAction(int keyCode);

	abstract boolean hasPointerEvents();

	// ---- drawing

	void setColor(Object target, int rgb) {
		g(target).setColor(rgb);
	}

	void setFont(Object target, Object font) {
		g(target).setFont(font == null ? javax.microedition.lcdui.Font.getDefaultFont() : (javax.microedition.lcdui.Font) font);
	}

	int getClipX(Object target) {
		return g(target).getClipX();
	}

	int getClipY(Object target) {
		return g(target).getClipY();
	}

	int getClipWidth(Object target) {
		return g(target).getClipWidth();
	}

	int getClipHeight(Object target) {
		return g(target).getClipHeight();
	}

	void clipRect(Object target, int x, int y, int w, int h) {
		g(target).clipRect(x, y, w, h);
	}

	void setClip(Object target, int x, int y, int w, int h) {
		g(target).setClip(x, y, w, h);
	}

	void drawRect(Object target, int x, int y, int w, int h) {
		g(target).drawRect(x, y, w, h);
	}

	void drawLine(Object target, int x1, int y1, int x2, int y2) {
		g(target).drawLine(x1, y1, x2, y2);
	}

	/** Fills with the current colour; below full alpha the colour is blended row by row. */
	void fillRect(Object target, int x, int y, int w, int h) {
		javax.microedition.lcdui.Graphics g = g(target);
		if (alpha >= 0xff) {
			g.fillRect(x, y, w, h);
		} else if (alpha > 0 && w > 0 && h > 0) {
			int[] row = new int[w];
			int argb = (alpha << 24) | (g.getColor() & 0xffffff);
			for (int i = 0; i < w; i++)
				row[i] = argb;
			for (int j = 0; j < h; j++)
				g.drawRGB(row, 0, w, x, y + j, w, 1, true);
		}
	}

	void drawArc(Object target, int x, int y, int w, int h, int start, int arc) {
		g(target).drawArc(x, y, w, h, start, arc);
	}

	void fillArc(Object target, int x, int y, int w, int h, int start, int arc) {
		g(target).fillArc(x, y, w, h, start, arc);
	}

	void drawString(Object target, String s, int x, int y) {
		g(target).drawString(s, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}

	void drawImage(Object target, Object image, int x, int y) {
		drawImage(target, image, x, y, javax.microedition.lcdui.Graphics.TOP | javax.microedition.lcdui.Graphics.LEFT);
	}

	void drawImage(Object target, Object image, int x, int y, int anchor) {
		g(target).drawImage((javax.microedition.lcdui.Image) image, x, y, anchor);
	}

	void fillTriangle(Object target, int x1, int y1, int x2, int y2, int x3, int y3) {
		g(target).fillTriangle(x1, y1, x2, y2, x3, y3);
	}

	void drawRGB(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
		g(target).drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
	}

	/**
	 * Radial gradient from outer colour c1 at the edge to c2 at the centre; the centre sits at the
	 * relative position rx, ry of the box and the gradient spans size times the box.
	 */
	void fillRadialGradient(Object target, int c1, int c2, int x, int y, int w, int h, float rx, float ry, float size) {
		javax.microedition.lcdui.Graphics g = g(target);
		int cx = x + (int) (w * rx);
		int cy = y + (int) (h * ry);
		int r = (int) (Math.max(w, h) * size / 2);
		if (r <= 0)
			return;
		g.setColor(c1);
		g.fillRect(x, y, w, h);
		for (int i = r; i > 0; i--) {
			g.setColor(mix(c2, c1, i, r));
			g.fillArc(cx - i, cy - i, 2 * i, 2 * i, 0, 360);
		}
	}

	/** Linear gradient from c1 to c2, left to right when horizontal, else top to bottom. */
	void fillLinearGradient(Object target, int c1, int c2, int x, int y, int w, int h, boolean horizontal) {
		javax.microedition.lcdui.Graphics g = g(target);
		int n = horizontal ? w : h;
		for (int i = 0; i < n; i++) {
			g.setColor(mix(c1, c2, i, Math.max(1, n - 1)));
			if (horizontal)
				g.drawLine(x + i, y, x + i, y + h - 1);
			else
				g.drawLine(x, y + i, x + w - 1, y + i);
		}
	}

	// Colour i/n of the way from a to b.
	private static int mix(int a, int b, int i, int n) {
		int c = 0;
		for (int s = 0; s <= 16; s += 8) {
			int ca = (a >> s) & 0xff;
			int cb = (b >> s) & 0xff;
			c |= (ca + (cb - ca) * i / n) << s;
		}
		return c;
	}

	/** Outline through the first n points. */
	void drawPolygon(Object target, int[] xs, int[] ys, int n) {
		for (int i = 0; i < n; i++)
			g(target).drawLine(xs[i], ys[i], xs[(i + 1) % n], ys[(i + 1) % n]);
	}

	int getAlpha() {
		return alpha;
	}

	void setAlpha(int alpha) {
		this.alpha = alpha;
	}
}
