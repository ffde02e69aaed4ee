/*
 * Lays out one row in two passes over the children. The first pass measures the fixed child and
 * counts the others, and the second places each child in turn.
 */
package unnamed;

/**
 * One row: the fixed component at its preferred width on the trailing side, the other children
 * sharing the rest of the width. Every child gets the full height.
 */
final class SideLayout extends LayoutBase {
    private Component fixed;

    public final void setFixedComponent(Component fixed) {
        this.fixed = fixed;
    }

    public final void layoutContainer(LayoutContainer parent) {
        int[] in = inner(parent);
        boolean rtl = parent.isRightToLeft();
        int fixedW = 0;
        int others = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Component c = parent.getChild(i);
            if (c == fixed) {
                // The fixed child's width is capped at the inner width, so the others' share is
                // never negative. If fixed is null or not a child, fixedW stays 0 and the others
                // share the whole width.
                fixedW = Math.min(outerW(c), in[2]);
            } else {
                others++;
            }
        }
        // Integer division drops the remainder: with inner width 100, a fixed width of 30 and
        // three others, each gets 70/3 = 23, and 1 pixel stays empty.
        int each = others == 0 ? 0 : (in[2] - fixedW) / others;
        // In right-to-left the fixed child takes the left edge, so the others start after its
        // width.
        int pos = rtl ? fixedW : 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Component c = parent.getChild(i);
            if (c == fixed) {
                place(parent, c, rtl ? in[0] : in[0] + in[2] - fixedW, in[1], fixedW, in[3]);
            } else {
                place(parent, c, in[0] + pos, in[1], each, in[3]);
                pos += each;
            }
        }
    }

    public final Dimension preferredLayoutSize(LayoutContainer parent) {
        int w = 0;
        int h = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            Component c = parent.getChild(i);
            w += outerW(c);
            h = Math.max(h, outerH(c));
        }
        return padded(parent, w, h);
    }
}
