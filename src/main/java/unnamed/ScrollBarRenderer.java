/*
 * Base for scroll bar drawing. It keeps four themed label components, a vertical and a horizontal
 * track and thumb, and places and paints them along a component's edge, while subclasses supply
 * the abstract paint and measure methods. layoutVertical and layoutHorizontal work out where the
 * bar strip sits, measureVerticalSpace and measureHorizontalSpace give its thickness from the
 * track style, and layoutBars fits track and thumb inside it. The labels are created lazily on
 * first layout or measure and rebuilt by resetScrollBars. The remaining fields are settings fixed
 * by the constructor and read through getters.
 */
package unnamed;

public abstract class ScrollBarRenderer
{
	/**
	 * initScrollBars always creates the four bar labels together, so a null check on one covers
	 * all four.
	 */
	private Component scroll;
	private Component horizontalScroll;
	private Component scrollThumb;
	private Component horizontalScrollThumb;
	private boolean autoHide;
	private long fadeDelay;
	private int trackColor;
	private int thumbColor;
	private AbstractBinaryAction upArrow;
	private AbstractBinaryAction downArrow;
	private AbstractBinaryAction leftArrow;
	private AbstractBinaryAction rightArrow;
	private AbstractBinaryAction leftArrowHover;
	private AbstractBinaryAction rightArrowHover;
	private boolean showArrows;
	private boolean dragging;
	private int scrollLength;
	private boolean pressed;
	private Renderable scrollTarget;
	private Drawable[] scrollItems;
	private boolean locked;
	private int offset;
	private boolean scrollable;
	private boolean fixedThumb;

	public ScrollBarRenderer()
	{
		// These defaults are read back by the getters; scrollItems starts as three empty slots.
		this.fadeDelay = 50L;
		this.trackColor = 1996488704;
		this.thumbColor = 13421772;
		this.showArrows = true;
		this.scrollLength = 150;
		this.scrollItems = new Drawable[3];
		this.offset = 0;
		this.scrollable = true;
		this.fixedThumb = true;
	}

	public void onAttach(Component component)
	{
	}

	public abstract void paintTrack(Graphics2 g, Item item);

	public abstract void paintThumb(Graphics2 g, Item item);

	public abstract void paintArrow(Graphics2 g, Form form);

	public abstract void paintButton(Graphics2 g, TextLabel label);

	public abstract void paintItem(Graphics2 g, TextArea item);

	public abstract void paintItemHover(Graphics2 g, TextArea item);

	public abstract void paintItemPressed(Graphics2 g, TextArea item);

	public abstract Dimension measureTrack(Item item);

	public abstract Dimension measureThumb(Item item);

	public abstract Dimension measureButton(TextLabel label);

	public abstract Dimension measureArrow(Form form);

	public abstract Dimension measureItemAt(TextArea item, boolean flag);

	public abstract Dimension measureItem(TextArea item);

	public abstract Dimension measureEnd(Form form);

	/**
	 * The strip spans the component's full height at its trailing edge, inset by the border
	 * thickness. Example: x 0, width 240, strip 6 and border 1 give barX 233 left to right, or 1
	 * right to left.
	 */
	public final void layoutVertical(Graphics2 g, Component component, float offsetRatio, float sizeRatio)
	{
		if (scroll == null)
			initScrollBars();
		int borderThickness = 0;
		if (component.getStyle().getBorder() != null)
			borderThickness = component.getStyle().getBorder().getThickness();
		int x = component.getX();
		int barX;
		if (!component.isRightToLeft())
			barX = ((x + component.getWidth()) - measureVerticalSpace()) - borderThickness;
		else
			barX = x + borderThickness;
		int y = component.getY();
		int height = component.getHeight();
		layoutBars(g, component, offsetRatio, sizeRatio, true, barX, y, measureVerticalSpace(), height, scroll, scrollThumb);
	}

	/**
	 * The strip spans the full width along the bottom edge; for example, y 0, height 320, strip 6
	 * and border 1 put it at y 313.
	 */
	public final void layoutHorizontal(Graphics2 g, Component component, float offsetRatio, float sizeRatio)
	{
		if (horizontalScroll == null)
			initScrollBars();
		int borderThickness = 0;
		if (component.getStyle().getBorder() != null)
			borderThickness = component.getStyle().getBorder().getThickness();
		layoutBars(g, component, offsetRatio, sizeRatio, false, component.getX(), ((component.getY() + component.getHeight()) - measureHorizontalSpace()) - borderThickness, component.getWidth(), measureHorizontalSpace(), horizontalScroll, horizontalScrollThumb);
	}

	/**
	 * The track fills the strip minus its style margins (sides 1 and 3 across, honouring
	 * right-to-left; sides 0 and 2 down), and the thumb fills the track minus its own margins.
	 * Along the scroll axis, the thumb's length and offset come from the component's extent, not
	 * the track's.
	 */
	private static void layoutBars(Graphics2 g, Component component, float offsetRatio, float sizeRatio, boolean vertical, int x, int y, int width, int height, Component track, Component thumb)
	{
		Style trackStyle = track.getBoxStyle();
		Style thumbStyle = thumb.getBoxStyle();
		int trackMarginLeft = trackStyle.getMargin(component.isRightToLeft(), 1);
		int trackMarginTop = trackStyle.getMargin(false, 0);
		int trackX = x + trackMarginLeft;
		int trackWidth = width - (trackMarginLeft + trackStyle.getMargin(component.isRightToLeft(), 3));
		int trackY = y + trackMarginTop;
		int trackHeight = height - (trackMarginTop + trackStyle.getMargin(false, 2));

		track.setX(trackX);
		track.setY(trackY);
		track.setWidth(trackWidth);
		track.setHeight(trackHeight);
		int savedClipX = g.getClipX();
		int savedClipY = g.getClipY();
		int savedClipWidth = g.getClipWidth();
		int savedClipHeight = g.getClipHeight();
		track.paint(g);
		int thumbMarginLeft = thumbStyle.getMargin(component.isRightToLeft(), 1);
		int thumbMarginTop = thumbStyle.getMargin(false, 0);
		int thumbX = trackX + thumbMarginLeft;
		int thumbWidth = trackWidth - (thumbMarginLeft + thumbStyle.getMargin(component.isRightToLeft(), 3));
		int thumbY = trackY + thumbMarginTop;
		int thumbHeight = trackHeight - (thumbMarginTop + thumbStyle.getMargin(false, 2));
		int thumbLength;
		int thumbOffset;

		// Example: a 300-pixel-high component with sizeRatio 0.25 and offsetRatio 0.5 gives a
		// thumb of 75 + 2 = 77 pixels placed at thumbY + 150.
		if (vertical)
		{
			thumbLength = (int) (component.getHeight() * sizeRatio) + 2;
			thumbOffset = (int) (component.getHeight() * offsetRatio);
		}
		else
		{
			thumbLength = (int) (component.getWidth() * sizeRatio) + 2;
			thumbOffset = (int) (component.getWidth() * offsetRatio);
		}
		if (vertical)
		{
			thumb.setX(thumbX);
			thumb.setY((thumbY + thumbOffset));
			thumb.setWidth(thumbWidth);
			thumb.setHeight(thumbLength);
		}
		else
		{
			thumb.setX((thumbX + thumbOffset));
			thumb.setY(thumbY);
			thumb.setWidth(thumbLength);
			thumb.setHeight(thumbHeight);
		}
		// The clip saved before the track paints is restored before and after the thumb paints, so
		// clip changes made by either paint reach neither the thumb nor the caller.
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
		thumb.paint(g);
		g.setClip(savedClipX, savedClipY, savedClipWidth, savedClipHeight);
	}

	/**
	 * Only sets the colour and draws nothing: the colour ends as the style's hover colour when the
	 * component has focus, and as thumbColor otherwise.
	 */
	public final void paintBar(Graphics2 g, Component component)
	{
		Style style = component.getStyle();
		g.setColor(style.getBackground());
		if (component.isFocused())
		{
			g.setColor(style.getHoverColor());
			return;
		}
		g.setColor(thumbColor);
	}

	/**
	 * The strip thickness is the Scroll style's left and right margins plus its border widths; for
	 * example, margins of 1 and 1 with borders of 2 and 2 give 6.
	 */
	public final int measureVerticalSpace()
	{
		if (scroll == null)
			initScrollBars();
		Style style;

		style = this.scroll.getStyle();
		return (style.getMargin(false, 1) + style.getMargin(false, 3)) + style.getBorderWidth(false, 1) + style.getBorderWidth(false, 3);
	}

	/**
	 * The same sum, taken over the top and bottom sides of the HorizontalScroll style.
	 */
	public final int measureHorizontalSpace()
	{
		if (this.horizontalScroll == null)
			initScrollBars();
		Style style;

		style = this.horizontalScroll.getStyle();
		return (style.getMargin(false, 0) + style.getMargin(false, 2)) + style.getBorderWidth(false, 0) + style.getBorderWidth(false, 2);
	}

	public final AbstractBinaryAction getUpArrow()
	{
		return this.upArrow;
	}

	public final AbstractBinaryAction getDownArrow()
	{
		return this.downArrow;
	}

	public final AbstractBinaryAction getLeftArrow()
	{
		return this.leftArrow;
	}

	public final AbstractBinaryAction getRightArrow()
	{
		return this.rightArrow;
	}

	public final AbstractBinaryAction getLeftArrowHover()
	{
		return this.leftArrowHover;
	}

	public final AbstractBinaryAction getRightArrowHover()
	{
		return this.rightArrowHover;
	}

	public final int getTrackColor()
	{
		return this.trackColor;
	}

	public final boolean isShowArrows()
	{
		return this.showArrows;
	}

	public final int getScrollLength()
	{
		return this.scrollLength;
	}

	public final boolean isPressed()
	{
		return this.pressed;
	}

	public final Renderable getScrollTarget()
	{
		return this.scrollTarget;
	}

	public final Drawable[] getScrollItems()
	{
		return this.scrollItems;
	}

	public final long getFadeDelay()
	{
		return this.fadeDelay;
	}

	private void initScrollBars()
	{
		this.scroll = new TextLabel();
		this.scroll.setStyleName("Scroll");
		this.horizontalScroll = new TextLabel();
		this.horizontalScroll.setStyleName("HorizontalScroll");
		this.scrollThumb = new TextLabel();
		this.scrollThumb.setStyleName("ScrollThumb");
		this.horizontalScrollThumb = new TextLabel();
		this.horizontalScrollThumb.setStyleName("HorizontalScrollThumb");
	}

	/**
	 * Replaces all four labels so they pick up the current styles, then has a component target
	 * refresh its theme.
	 */
	public final void resetScrollBars()
	{
		initScrollBars();
		if ((this.scrollTarget != null) && ((this.scrollTarget instanceof Component)))
			((Component) this.scrollTarget).refreshTheme();
	}

	public final boolean isLocked()
	{
		return this.locked;
	}

	public final boolean isAutoHide()
	{
		return this.autoHide;
	}

	public final int getOffset()
	{
		return this.offset;
	}

	public final boolean isScrollable()
	{
		return this.scrollable;
	}

	public final boolean isFixedThumb()
	{
		return this.fixedThumb;
	}

	public final boolean isDragging()
	{
		return this.dragging;
	}
}
