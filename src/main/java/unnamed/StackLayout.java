package unnamed;

/**
 * Children one after another along an axis: 1 a row (left to right, full height), 2 a column
 * (top to bottom, full width), each at its preferred length.
 */
public final class StackLayout extends LayoutBase {

	private int axis;

	public StackLayout(int axis) {
		this.axis = axis;
	}

	public void layoutContainer(LayoutContainer parent) {
		int[] in = inner(parent);
		int pos = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Component c = parent.getChild(i);
			if (axis == 1) {
				int w = outerW(c);
				int left = parent.isRightToLeft() ? in[0] + in[2] - pos - w : in[0] + pos;
				place(parent, c, left, in[1], w, in[3]);
				pos += w;
			} else {
				int h = outerH(c);
				place(parent, c, in[0], in[1] + pos, in[2], h);
				pos += h;
			}
		}
	}

	public Dimension preferredLayoutSize(LayoutContainer parent) {
		int along = 0;
		int across = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			Component c = parent.getChild(i);
			along += axis == 1 ? outerW(c) : outerH(c);
			across = Math.max(across, axis == 1 ? outerH(c) : outerW(c));
		}
		return axis == 1 ? padded(parent, along, across) : padded(parent, across, along);
	}
}
