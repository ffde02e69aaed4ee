package unnamed;

/**
 * Places the children of a container and reports the size they need. Layouts that keep per-child
 * constraints override the add/remove/constraint methods; by default there are none.
 */
public abstract class LayoutBase {

	public void addLayoutComponent(Object constraints, Component c, LayoutContainer parent) {
	}

	public void removeLayoutComponent(Component c) {
	}

	public Object getLayoutConstraints(Component c) {
		return null;
	}

	public abstract void layoutContainer(LayoutContainer parent);

	public abstract Dimension preferredLayoutSize(LayoutContainer parent);

	// Width of a child with its side margins, height with its top and bottom margins.
	static int outerW(Component c) {
		Style s = c.getStyle();
		return c.getPreferredW() + s.getMargin(false, 1) + s.getMargin(false, 3);
	}

	static int outerH(Component c) {
		Style s = c.getStyle();
		return c.getPreferredH() + s.getMargin(false, 0) + s.getMargin(false, 2);
	}

	// Places c in the cell x, y, w, h less its margins.
	static void place(LayoutContainer parent, Component c, int x, int y, int w, int h) {
		Style s = c.getStyle();
		boolean rtl = parent.isRightToLeft();
		c.setX(x + s.getMargin(rtl, 1));
		c.setY(y + s.getMargin(false, 0));
		c.setWidth(Math.max(0, w - s.getMargin(false, 1) - s.getMargin(false, 3)));
		c.setHeight(Math.max(0, h - s.getMargin(false, 0) - s.getMargin(false, 2)));
	}

	// Inner area of the parent: left, top, width, height inside padding and scroll bars.
	static int[] inner(LayoutContainer parent) {
		Style s = parent.getStyle();
		boolean rtl = parent.isRightToLeft();
		int left = s.getPadding(rtl, 1);
		int top = s.getPadding(false, 0);
		int w = parent.getLayoutWidth() - parent.getBorderLeft() - left - s.getPadding(rtl, 3);
		int h = parent.getLayoutHeight() - parent.getBorderTop() - top - s.getPadding(false, 2);
		return new int[] { left, top, Math.max(0, w), Math.max(0, h) };
	}

	// Adds the parent's padding to a content size.
	static Dimension padded(LayoutContainer parent, int w, int h) {
		Style s = parent.getStyle();
		return new Dimension(w + s.getPadding(false, 1) + s.getPadding(false, 3), h + s.getPadding(false, 0) + s.getPadding(false, 2));
	}
}
