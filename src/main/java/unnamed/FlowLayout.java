package unnamed;

/**
 * Children at their preferred sizes from left to right, a new row starting when the next one no
 * longer fits the width.
 */
public class FlowLayout extends LayoutBase {

	public FlowLayout() {
	}

	/** A flow layout made for the given container (any container may use it). */
	public FlowLayout(LayoutContainer owner) {
	}

	public void layoutContainer(LayoutContainer parent) {
		int[] in = inner(parent);
		int x = 0;
		int y = 0;
		int rowH = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Component c = parent.getChild(i);
			int w = Math.min(outerW(c), in[2]);
			int h = outerH(c);
			if (x > 0 && x + w > in[2]) {
				x = 0;
				y += rowH;
				rowH = 0;
			}
			int left = parent.isRightToLeft() ? in[0] + in[2] - x - w : in[0] + x;
			place(parent, c, left, in[1] + y, w, h);
			x += w;
			rowH = Math.max(rowH, h);
		}
	}

	public Dimension preferredLayoutSize(LayoutContainer parent) {
		Style s = parent.getStyle();
		int max = parent.getWidth() > 0 ? parent.getWidth() - s.getPadding(false, 1) - s.getPadding(false, 3) : Integer.MAX_VALUE;
		int x = 0;
		int y = 0;
		int rowH = 0;
		int width = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Component c = parent.getChild(i);
			int w = outerW(c);
			if (x > 0 && x + w > max) {
				x = 0;
				y += rowH;
				rowH = 0;
			}
			x += w;
			width = Math.max(width, x);
			rowH = Math.max(rowH, outerH(c));
		}
		return padded(parent, width, y + rowH);
	}
}
