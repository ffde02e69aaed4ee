package unnamed;

/**
 * Base of every widget: position and size inside the parent, the theme styles, focus, scrolling
 * and the painting sequence (background, content, border, overlay).
 */
public class Component implements Paintable, StylePropertyListener {

	private int x;
	private int y;
	private int width;
	private int height;
	private int scrollX;
	private int scrollY;
	private LayoutContainer parent;
	private String uiid;
	private Style unselectedStyle;
	private Style selectedStyle;
	private Style pressedStyle;
	private boolean focusable;
	private boolean focused;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean initialized;
	private boolean smoothScrolling;
	private boolean dragActive;
	private int pressX;
	private int pressY;
	private Dimension preferredSize;
	private Dimension scrollSize;
	private Bounds bounds = new Bounds();
	private EventDispatcher focusListeners;
	boolean shouldCalcPreferredSize = true;
	boolean shouldCalcScrollSize = true;

	public Component() {
		uiid = "Component";
	}

	// ---- identity and theme

	/** Sets the theme key and reloads the styles from the theme. */
	public void setUIID(String id) {
		uiid = id;
		unselectedStyle = null;
		selectedStyle = null;
		pressedStyle = null;
		setValidated(true);
	}

	public final void setName(String id) {
		setUIID(id);
	}

	public final void setStyleName(String id) {
		setUIID(id);
	}

	public Style getUnselectedStyle() {
		if (unselectedStyle == null)
			unselectedStyle = listen(Localizer.getInstance().getStyle(uiid));
		return unselectedStyle;
	}

	public Style getSelectedStyle() {
		if (selectedStyle == null)
			selectedStyle = listen(Localizer.getInstance().getStyle(uiid + "Focus"));
		return selectedStyle;
	}

	public Style getPressedStyle() {
		if (pressedStyle == null)
			pressedStyle = listen(Localizer.getInstance().getStyle(uiid + "Pressed"));
		return pressedStyle;
	}

	/** The style in effect now: the selected one while focused. */
	public Style getStyle() {
		return focused ? getSelectedStyle() : getUnselectedStyle();
	}

	public final Style getInsets() {
		return getStyle();
	}

	public final Style getMargins() {
		return getStyle();
	}

	public final Style getMargin() {
		return getStyle();
	}

	public final Style getBorder() {
		return getStyle();
	}

	public final Style getBoxStyle() {
		return getStyle();
	}

	public final Style getConstraints() {
		return getStyle();
	}

	/** Replaces the unselected style; the hook subclasses override to restyle themselves. */
	public void layoutButtons(Style style) {
		unselectedStyle = listen(style);
		setValidated(true);
		repaint();
	}

	public void setStyle(Style style) {
		layoutButtons(style);
	}

	public final void setInsets(Style style) {
		setStyle(style);
	}

	public final void setBorder(Style style) {
		setStyle(style);
	}

	public void setSelectedStyle(Style style) {
		selectedStyle = listen(style);
		repaint();
	}

	private Style listen(Style style) {
		style.addStyleListener(this);
		return style;
	}

	/** A style of this component changed its padding, margin, border or font: measure again. */
	public void onStringEvent(String property, Style style) {
		setValidated(true);
		repaint();
	}

	/** Theme refresh: drops the cached styles so they are read again from the theme. */
	public void refreshTheme() {
		setUIID(uiid);
	}

	public boolean isRightToLeft() {
		return false;
	}

	public final boolean isMirrored() {
		return isRightToLeft();
	}

	// ---- tree

	public final LayoutContainer getParent() {
		return parent;
	}

	public final void setParent(LayoutContainer parent) {
		this.parent = parent;
	}

	/** The screen this component is shown on, or null while it is not in one. */
	public final Screen getComponentForm() {
		Component c = this;
		while (c != null && !(c instanceof Screen))
			c = c.getParent();
		return (Screen) c;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	void addNotify() {
		if (!initialized) {
			initialized = true;
			onPrepare();
		}
	}

	void removeNotify() {
		focused = false;
	}

	/** Runs once, when the component first joins an initialized tree. */
	protected void onPrepare() {
	}

	/** Called after a layout pass placed this component. */
	void laidOut() {
		if (!isScrollableX())
			scrollX = 0;
		if (!isScrollableY())
			scrollY = 0;
	}

	protected void setValidated(boolean validated) {
		shouldCalcPreferredSize = validated;
		shouldCalcScrollSize = validated;
		if (validated && parent != null)
			parent.setValid(true);
	}

	public final void refreshLayout() {
		if (this instanceof LayoutContainer)
			((LayoutContainer) this).layoutNow();
		else if (parent != null)
			parent.layoutNow();
	}

	public boolean equals(Component c) {
		return c == this;
	}

	protected String describe() {
		return "x = " + x + " y = " + y + " width = " + width + " height = " + height + " uiid = " + uiid;
	}

	public String toString() {
		String name = getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1) + "[" + describe() + "]";
	}

	// ---- geometry

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final int getBoundsWidth() {
		return width;
	}

	public final int getBoundsHeight() {
		return height;
	}

	public final void setX(int x) {
		this.x = x;
	}

	public final void setY(int y) {
		this.y = y;
	}

	public final void setWidth(int width) {
		if (width != this.width) {
			this.width = width;
			resized();
		}
	}

	public final void setHeight(int height) {
		if (height != this.height) {
			this.height = height;
			resized();
		}
	}

	// A container that changes size must lay out its children again.
	private void resized() {
		shouldCalcScrollSize = true;
		if (this instanceof LayoutContainer)
			((LayoutContainer) this).setValid(true);
	}

	/** Bounds in the parent's coordinates; the same object every call. */
	public final Bounds getBounds() {
		bounds.setX(x);
		bounds.setY(y);
		bounds.getSize().setWidth(width);
		bounds.getSize().setHeight(height);
		return bounds;
	}

	public Bounds getVisibleBounds() {
		return getBounds();
	}

	/** Screen position of the content origin: scrolled content moves left and up. */
	public final int getAbsoluteX() {
		int ax = x - scrollX;
		return parent == null ? ax : ax + parent.getAbsoluteX();
	}

	public final int getAbsoluteY() {
		int ay = y - scrollY;
		return parent == null ? ay : ay + parent.getAbsoluteY();
	}

	/** Tests a point in screen coordinates against the area this component covers. */
	public boolean containsPoint(int px, int py) {
		int ax = getAbsoluteX() + scrollX;
		int ay = getAbsoluteY() + scrollY;
		return px >= ax && py >= ay && px < ax + width && py < ay + height;
	}

	// Space taken by the vertical scroll bar on the right.
	public final int getBorderLeft() {
		return isScrollableY() ? Localizer.getInstance().getRenderer().measureVerticalSpace() : 0;
	}

	// Space taken by the horizontal scroll bar at the bottom.
	public final int getBorderTop() {
		return isScrollableX() ? Localizer.getInstance().getRenderer().measureHorizontalSpace() : 0;
	}

	public final int getHorizontalBorder() {
		Style s = getStyle();
		return s.getBorderWidth(false, 1) + s.getBorderWidth(false, 3);
	}

	public final int getVerticalBorder() {
		Style s = getStyle();
		return s.getBorderWidth(false, 0) + s.getBorderWidth(false, 2);
	}

	// ---- preferred size

	/** Hook: the size this component would like, padding included. */
	protected Dimension createView() {
		Style s = getStyle();
		return new Dimension(s.getPadding(false, 1) + s.getPadding(false, 3), s.getPadding(false, 0) + s.getPadding(false, 2));
	}

	public Dimension getPreferredSize() {
		if (preferredSize == null || shouldCalcPreferredSize) {
			preferredSize = createView();
			shouldCalcPreferredSize = false;
		}
		return preferredSize;
	}

	public final int getPreferredW() {
		return getPreferredSize().getWidth();
	}

	public final int getPreferredH() {
		return getPreferredSize().getHeight();
	}

	public int getPreferredWidth() {
		return getPreferredW();
	}

	public int getPreferredHeight() {
		return getPreferredH();
	}

	// ---- scrolling

	private boolean isScrollableX() {
		return this instanceof LayoutContainer && ((LayoutContainer) this).needsHorizontalScroll();
	}

	private boolean isScrollableY() {
		return this instanceof LayoutContainer && ((LayoutContainer) this).needsVerticalScroll();
	}

	public boolean isScrollable() {
		return isScrollableX() || isScrollableY();
	}

	public final int getScrollX() {
		return scrollX;
	}

	public final int getScrollY() {
		return scrollY;
	}

	public void setScrollX(int scrollX) {
		this.scrollX = scrollX;
		repaint();
	}

	public void setScrollY(int scrollY) {
		this.scrollY = scrollY;
		repaint();
	}

	/** Size of the whole content, of which width x height is visible. */
	public final Dimension getScrollDimension() {
		if (scrollSize == null || shouldCalcScrollSize) {
			// cleared first: children asking for it while it is computed get the old size
			shouldCalcScrollSize = false;
			if (scrollSize == null)
				scrollSize = new Dimension(width, height);
			Dimension d = createView();
			scrollSize = new Dimension(Math.max(d.getWidth(), width), Math.max(d.getHeight(), height));
		}
		return scrollSize;
	}

	public boolean isAnimated() {
		return smoothScrolling;
	}

	public final void setSmoothScrolling(boolean smooth) {
		smoothScrolling = smooth;
	}

	/**
	 * Scrolls as little as needed to show the rectangle. Coordinates are those of the space
	 * component's parent, or of this content when space is this.
	 */
	public void scrollRectToVisible(int rx, int ry, int rw, int rh, Component space) {
		if (!isScrollable()) {
			if (parent != null)
				parent.scrollRectToVisible(rx + x - scrollX, ry + y - scrollY, rw, rh, parent);
			return;
		}
		if (space != this) {
			for (LayoutContainer p = space.getParent(); p != null && p != this; p = p.getParent()) {
				rx += p.getX() - p.getScrollX();
				ry += p.getY() - p.getScrollY();
			}
		}
		Dimension all = getScrollDimension();
		setScrollX(fit(scrollX, rx, rw, width, all.getWidth()));
		setScrollY(fit(scrollY, ry, rh, height, all.getHeight()));
	}

	public final void scrollRectToVisible(Bounds r, LayoutContainer space) {
		scrollRectToVisible(r.getX(), r.getY(), r.getSize().getWidth(), r.getSize().getHeight(), space);
	}

	// New scroll offset for one axis: the view of length view shows [pos, pos + len).
	private static int fit(int scroll, int pos, int len, int view, int total) {
		if (pos < scroll)
			scroll = pos;
		else if (pos + len > scroll + view)
			scroll = Math.min(pos, pos + len - view);
		return Math.max(0, Math.min(scroll, total - view));
	}

	// ---- state

	public boolean isFocusable() {
		return focusable && enabled && visible;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public final boolean isFocused() {
		return focused;
	}

	/** Marks the focus state (Screen.setFocused calls it) and tells the focus listeners. */
	public void setFocused(boolean focused) {
		if (this.focused != focused) {
			this.focused = focused;
			if (focusListeners != null)
				focusListeners.fireComponentEvent(this);
			repaint();
		}
	}

	public void addChildListener(ChildListener l) {
		if (focusListeners == null)
			focusListeners = new EventDispatcher();
		focusListeners.addListener(l);
	}

	public void requestFocus() {
		Screen form = getComponentForm();
		if (form != null)
			form.setFocused(this);
	}

	public boolean isSelectable() {
		return isFocusable();
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		repaint();
	}

	public void setEnabledRecursive(boolean enabled) {
		setEnabled(enabled);
	}

	public final boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		repaint();
	}

	// ---- input (key names: onActionChanged = pressed, onKeyPressed = released)

	public void onActionChanged(int keyCode) {
	}

	public void onKeyPressed(int keyCode) {
	}

	/** True when the component uses this arrow itself (a list moving its selection). */
	public boolean takesArrow(int gameAction) {
		return false;
	}

	/** Pointer pressed, screen coordinates. */
	public void handleClick(int px, int py) {
		pressX = px;
		pressY = py;
		if (isFocusable())
			requestFocus();
	}

	/** Pointer released, screen coordinates. */
	public void handleRelease(int px, int py) {
		setDragActive(false);
	}

	/** Pointer dragged: scrolls by the distance moved since the last event. */
	public void handleDrag(int px, int py) {
		setDragActive(true);
		Component c = this;
		while (c != null && !c.isScrollable())
			c = c.getParent();
		if (c != null)
			c.scrollRectToVisible(c.scrollX + pressX - px, c.scrollY + pressY - py, c.width, c.height, c);
		pressX = px;
		pressY = py;
	}

	public final boolean isDragActive() {
		return dragActive;
	}

	public final void setDragActive(boolean active) {
		dragActive = active;
	}

	public final void clearDrag() {
		pressX = 0;
		pressY = 0;
	}

	// ---- animation

	/** Advances an animation; true when the component must be drawn again. */
	public boolean tick() {
		return false;
	}

	public void draw(Graphics2 g) {
		paintComponent(g, false);
	}

	// ---- painting

	public void repaint() {
		Screen form = getComponentForm();
		if (form != null)
			form.repaint();
	}

	/**
	 * Paints this component at its place in the parent's coordinates. With background true the
	 * backgrounds of the ancestors under it are painted first.
	 */
	public void paintComponent(Graphics2 g, boolean background) {
		if (!visible || width <= 0 || height <= 0)
			return;
		int cx = g.getClipX();
		int cy = g.getClipY();
		int cw = g.getClipWidth();
		int ch = g.getClipHeight();
		g.clipRect(x, y, width, height);
		if (background && parent != null)
			paintAncestors(g, parent, getAbsoluteX() + scrollX - x, getAbsoluteY() + scrollY - y);
		paintContent(g);
		// undone with the values used: a layout during paint may reset the scroll offset
		int sx = scrollX;
		int sy = scrollY;
		g.translate(-sx, -sy);
		paint(g);
		g.translate(sx, sy);
		paintChildren(g);
		paintBorder(g);
		paintOverlay(g);
		g.setClip(cx, cy, cw, ch);
	}

	// Paints the backgrounds of p and its ancestors, the outermost first; the context is now
	// translated to tx, ty on screen.
	private static void paintAncestors(Graphics2 g, LayoutContainer p, int tx, int ty) {
		LayoutContainer pp = p.getParent();
		if (pp != null)
			paintAncestors(g, pp, tx, ty);
		int px = pp == null ? 0 : pp.getAbsoluteX();
		int py = pp == null ? 0 : pp.getAbsoluteY();
		g.translate(px - tx, py - ty);
		p.paintContent(g);
		g.translate(tx - px, ty - py);
	}

	/** Background: the style's painter, else its colour at its transparency. */
	protected void paintContent(Graphics2 g) {
		Style s = getStyle();
		if (s.getBgPainter() != null) {
			s.getBgPainter().paint(g, getBounds());
		} else if (s.getBgTransparency() != 0) {
			g.setColor(s.getBackground());
			if ((s.getBgTransparency() & 0xff) == 0xff)
				g.fillRect(x, y, width, height);
			else
				g.fillRectWithAlpha(x, y, width, height, (byte) s.getBgTransparency());
		}
		if (s.getImage() != null)
			g.drawImage(s.getImage(), x, y);
	}

	/** The component itself; drawn after the background, shifted by the scroll offset. */
	protected void paint(Graphics2 g) {
	}

	void paintChildren(Graphics2 g) {
	}

	protected void paintBorder(Graphics2 g) {
		Style s = getStyle();
		g.setColor(s.getBorderColor());
		int top = s.getBorderWidth(false, 0);
		int left = s.getBorderWidth(false, 1);
		int bottom = s.getBorderWidth(false, 2);
		int right = s.getBorderWidth(false, 3);
		if (top > 0)
			g.fillRect(x, y, width, top);
		if (bottom > 0)
			g.fillRect(x, y + height - bottom, width, bottom);
		if (left > 0)
			g.fillRect(x, y, left, height);
		if (right > 0)
			g.fillRect(x + width - right, y, right, height);
	}

	/** Scroll bars over the content. */
	protected void paintOverlay(Graphics2 g) {
		ScrollBarRenderer r = Localizer.getInstance().getRenderer();
		Dimension all = getScrollDimension();
		if (isScrollableY())
			r.layoutVertical(g, this, (float) scrollY / all.getHeight(), (float) height / all.getHeight());
		if (isScrollableX())
			r.layoutHorizontal(g, this, (float) scrollX / all.getWidth(), (float) width / all.getWidth());
	}
}
