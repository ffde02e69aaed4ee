/*
 * Placement and preferred size both use rowsFor, so they agree on the row count. Every cell is
 * sized to the widest and tallest child. Right-to-left containers mirror the column order.
 */
package unnamed;

/**
 * Equal cells, rows x columns, filled row by row; more children than cells add rows.
 */
public final class GridLayout extends LayoutBase {

	private int rows;
	private int columns;

	public GridLayout(int rows, int columns) {
		this.rows = rows;
		this.columns = columns;
	}

	private int rowsFor(LayoutContainer parent) {
		// Ceiling division: 7 children in 3 columns give (7 + 2) / 3 = 3 rows. The configured rows
		// stay the minimum.
		return Math.max(rows, (parent.getChildCount() + columns - 1) / columns);
	}

	public void layoutContainer(LayoutContainer parent) {
		int[] in = inner(parent);
		int r = rowsFor(parent);
		int cw = in[2] / columns;
		int ch = in[3] / r;
		for (int i = 0; i < parent.getChildCount(); i++) {
			int col = i % columns;
			if (parent.isRightToLeft())
				col = columns - 1 - col;
			place(parent, parent.getChild(i), in[0] + col * cw, in[1] + (i / columns) * ch, cw, ch);
		}
	}

	public Dimension preferredLayoutSize(LayoutContainer parent) {
		int w = 0;
		int h = 0;
		for (int i = 0; i < parent.getChildCount(); i++) {
			w = Math.max(w, outerW(parent.getChild(i)));
			h = Math.max(h, outerH(parent.getChild(i)));
		}
		return padded(parent, w * columns, h * rowsFor(parent));
	}
}
