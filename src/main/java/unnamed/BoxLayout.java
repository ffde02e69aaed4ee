/*
 * Lays a container's children out in one row, each filling the inner height, while a chosen target
 * child keeps its own width and the width left over is shared equally by the other children.
 * layoutContainer reads the target's width and margins, so setTarget comes before it.
 * preferredLayoutSize sums the children's widths and horizontal margins, takes the tallest child
 * plus its vertical margins, and adds the container's padding.
 */
package unnamed;

public final class BoxLayout extends LayoutBase
{

    public BoxLayout()
    {
    }

    public final void layoutContainer(LayoutContainer cn1)
    {
        try
        {
            int i = 0;
            // Inner width and height: layout size less border and the padding on both sides.
            int j = cn1.getLayoutWidth() - cn1.getHorizontalBorder() - cn1.getInsets().getPadding(false, 3) - cn1.getInsets().getPadding(false, 1);
            // Inner height is found the same way, from the vertical border and the padding on
            // sides 2 and 0.
            int k = cn1.getLayoutHeight() - cn1.getVerticalBorder() - cn1.getInsets().getPadding(false, 2) - cn1.getInsets().getPadding(false, 0);
            Component t = target;
            Style insets = t.getInsets();
            int i1 = insets.getMargin(false, 1);
            int j1 = insets.getMargin(false, 3);
            i = 0 + (t.getWidth() + (i1 + j1));
            // Width left for the non-target children: inner width less the target's width and side
            // margins; e.g. inner 240 and a target 40 wide with margins 2 and 2 leave 196.
            i = j - i;
            // k1 is the running left edge. It starts at the padding on side 1, read with the
            // container's mirroring flag, and each child advances it by its width plus both side
            // margins.
            int k1 = cn1.getInsets().getPadding(cn1.isMirrored(), 1);
            int l1 = cn1.getInsets().getPadding(false, 0);
            int i2 = cn1.getChildCount();
            for(int j2 = 0; j2 < i2; j2++)
            {
                Component component = cn1.getChild(j2);
                // The target keeps its width, and every other child gets an equal share among the
                // i2 - 1 others, less its own side margins; e.g. 196 shared by 2 others gives 98
                // each before margins.
                int k2 = target == component ? component.getWidth() : i / (i2 - 1) - component.getInsets().getMargin(false, 1) - component.getInsets().getMargin(false, 3);
                int l2 = k - component.getInsets().getMargin(false, 0) - component.getInsets().getMargin(false, 2);
                int i3 = k1 + component.getInsets().getMargin(false, 1);
                k1 = i3 + (k2 + component.getInsets().getMargin(false, 3));
                // All children share the same top edge: the top padding plus each child's own
                // margin on side 0.
                int j3 = l1 + component.getInsets().getMargin(false, 0);
                component.setWidth(k2);
                component.setHeight(l2);
                component.setX(i3);
                component.setY(j3);
            }

            return;
        }
        catch(Exception exception)
        {
            // A failure is only printed; children placed before it keep their new bounds and the
            // rest keep their old ones.
            exception.printStackTrace();
        }
    }

    public final Dimension preferredLayoutSize(LayoutContainer cn1)
    {
        int i = 0;
        int j = 0;
        int k = cn1.getChildCount();
        for(int l = 0; l < k; l++)
        {
            Component component = cn1.getChild(l);
            // Example: two children 50 and 30 wide with side margins of 2 each give 88 before the
            // container's padding is added.
            i += component.getWidth() + component.getInsets().getMargin(false, 1) + component.getInsets().getMargin(false, 3);
            j = Math.max(j, component.getHeight() + component.getInsets().getMargin(false, 0) + component.getInsets().getMargin(false, 2));
        }

        Dimension dimension = new Dimension(i + cn1.getInsets().getPadding(false, 1) + cn1.getInsets().getPadding(false, 3), j + cn1.getInsets().getPadding(false, 0) + cn1.getInsets().getPadding(false, 2));
        return dimension;
    }

    public final void setTarget(Component component)
    {
        target = component;
    }

    private Component target;
}
