package unnamed;

/**
 * BorderLayout defines five possible regions: "North" is placed on the top
 * and stretches to the full width of the parent container, "South" is similar
 * to North but at the bottom, "West" is placed on the left and stretches to the
 * remaining height, "East" is similar to "West" but at the right side and
 * "Center" takes the remaining space in the middle.<br>
 *
 * <b>Note:</b> None of the components are mandatory and the parent container
 * doesn't need to define all regions.
 */
public final class BorderLayout extends LayoutBase {
    /**
     * Top container <code>Component</code>.
     */
    private Component north;

    /**
     * Bottom container <code>Component</code>.
     */
    private Component south;

    /**
     * Middle container <code>Component</code>.
     */
    private Component center;

    /**
     * Left container <code>Component</code>.
     */
    private Component west;

    /**
     * Right container <code>Component</code>.
     */
    private Component east;

    /**
     * Adds a component to the layout in the specified region, removing a
     * component previously placed there.
     *
     * @param constraint the region (e.g. "Center", "North", etc.)
     * @param component the component to be added
     * @param parent the parent container
     */
    public final void addLayoutComponent(Object constraint, Component component, LayoutContainer parent) {
        // Every component needs a region name; a null constraint is rejected.
        if (constraint == null) {
            throw new IllegalArgumentException("Cannot add component to BorderLayout Container without constraint parameter");
        } else {
            Component previous;
            // Region names are matched case-sensitively by equals; any other value throws.
            if ("Center".equals(constraint)) {
                previous = this.center;
                this.center = component;
            } else if ("North".equals(constraint)) {
                previous = this.north;
                this.north = component;
            } else if ("South".equals(constraint)) {
                previous = this.south;
                this.south = component;
            } else if ("East".equals(constraint)) {
                previous = this.east;
                this.east = component;
            } else {
                if (!"West".equals(constraint)) {
                    throw new IllegalArgumentException(new StringBuffer("cannot add to layout: unknown constraint: ").append(constraint).toString());
                }

                previous = this.west;
                this.west = component;
            }

            // Replacing a region's component removes the old one from the parent. Adding the same
            // component again only reassigns it.
            if (previous != null && previous != component) {
                parent.remove(previous);
            }

        }
    }

    /**
     * Removes the given component from the layout manager.
     *
     * @param component the component to be removed
     */
    public final void removeLayoutComponent(Component component) {
        // Only the first region holding the component is cleared.
        if (component == this.center) {
            this.center = null;
        } else if (component == this.north) {
            this.north = null;
        } else if (component == this.south) {
            this.south = null;
        } else if (component == this.east) {
            this.east = null;
        } else if (component == this.west) {
            this.west = null;
        }

    }

    /**
     * Returns the region name where a specific Component was placed;
     * "West" for any component not in another region.
     *
     * @param component the component to be queried
     *
     * @return the region name (e.g. "North", "South", etc.)
     */
    public final Object getLayoutConstraints(Component component) {
        if (component == this.center) {
            return "Center";
        } else if (component == this.north) {
            return "North";
        } else if (component == this.south) {
            return "South";
        } else {
            // Any component not found in another region is reported as "West".
            return component == this.east ? "East" : "West";
        }
    }

    /**
     * Layout the container using this BorderLayout.
     *
     * @param parent the container definition
     */
    public final void layoutContainer(LayoutContainer parent) {
        Style style;
        // top and left start inside the padding. bottom and right are far edges: layout size minus
        // border and padding; e.g. layout height 200, top border 2 and bottom padding 5 give
        // bottom 193.
        int top = (style = parent.getStyle()).getPadding(false, 0);
        int bottom = parent.getLayoutHeight() - parent.getBorderTop() - style.getPadding(false, 2);
        int left = style.getPadding(parent.isRightToLeft(), 1);
        int right = parent.getLayoutWidth() - parent.getBorderLeft() - style.getPadding(parent.isRightToLeft(), 3);
        int width = parent.getWidth();
        int height = parent.getHeight();
        boolean rightToLeft;
        // In right-to-left layouts the left edge is also moved past the left border.
        if (rightToLeft = parent.isRightToLeft()) {
            left += parent.getBorderLeft();
        }

        // North and south are placed first and take the full width. The sides then fit between
        // them, and the center gets whatever space remains, so this order decides the sizes.
        if (this.north != null) {
            Component top1 = this.north;
            placeInColumn(parent, top1, right, left, height);
            top1.setY(top + top1.getStyle().getMargin(false, 0));
            // top moves past north's height and both vertical margins; e.g. height 30 with margins
            // 2 and 3 moves top down by 35.
            top += top1.getHeight() + top1.getStyle().getMargin(false, 0) + top1.getStyle().getMargin(false, 2);
        }

        if (this.south != null) {
            Component bottom1 = this.south;
            placeInColumn(parent, bottom1, right, left, height);
            // South sits against the bottom edge, minus its bottom margin.
            bottom1.setY(bottom - bottom1.getHeight() - bottom1.getStyle().getMargin(false, 2));
            bottom -= bottom1.getHeight() + bottom1.getStyle().getMargin(false, 0) + bottom1.getStyle().getMargin(false, 2);
        }

        Component rightComponent = this.east;
        Component leftComponent = this.west;
        // Right-to-left swaps the sides, so the "West" component is placed at the right edge.
        if (rightToLeft) {
            rightComponent = this.west;
            leftComponent = this.east;
        }

        if (rightComponent != null) {
            Component side = rightComponent;
            // The side fills the height between north and south; its width is capped at the parent
            // width.
            placeAtEdge(rightComponent, width, bottom, top);
            side.setX(right - side.getWidth() - side.getStyle().getMargin(parent.isRightToLeft(), 3));
            // right shrinks by the side's width and margins, leaving the rest for the center.
            right -= side.getWidth() + side.getStyle().getMargin(false, 1) + side.getStyle().getMargin(false, 3);
        }

        if (leftComponent != null) {
            Component side = leftComponent;
            placeAtEdge(leftComponent, width, bottom, top);
            side.setX(left + side.getStyle().getMargin(parent.isRightToLeft(), 1));
            left += side.getWidth() + side.getStyle().getMargin(false, 1) + side.getStyle().getMargin(false, 3);
        }

        if (this.center != null) {
            Component middle;
            (middle = this.center).setWidth(right - left - middle.getStyle().getMargin(false, 1) - middle.getStyle().getMargin(false, 3));
            middle.setHeight(bottom - top - middle.getStyle().getMargin(false, 0) - middle.getStyle().getMargin(false, 2));
            middle.setX(left + middle.getStyle().getMargin(parent.isRightToLeft(), 1));
            middle.setY(top + middle.getStyle().getMargin(false, 0));
        }

    }

    /**
     * Sizes a side component and places it vertically between startY and
     * maxHeight.
     */
    private static void placeAtEdge(Component ae1, int major, int maxHeight, int startY) {
        // Width is the smaller of the preferred width and major; height fills from startY to
        // maxHeight, less the vertical margins.
        ae1.setWidth(Math.min(major, ae1.getPreferredWidth()));
        ae1.setHeight(maxHeight - startY - ae1.getStyle().getMargin(false, 0) - ae1.getStyle().getMargin(false, 2));
        ae1.setY(startY + ae1.getStyle().getMargin(false, 0));
    }

    /**
     * Sizes a top or bottom component and places it horizontally between
     * maxWidth and startX.
     */
    private static void placeInColumn(Component ae1, Component ae2, int startX, int maxWidth, int height) {
        // Width spans from maxWidth to startX, less the horizontal margins; height is the smaller
        // of the preferred height and the given height.
        ae2.setWidth(startX - maxWidth - ae2.getStyle().getMargin(false, 1) - ae2.getStyle().getMargin(false, 3));
        ae2.setHeight(Math.min(height, ae2.getPreferredHeight()));
        ae2.setX(maxWidth + ae2.getStyle().getMargin(ae1.isRightToLeft(), 1));
    }

    /**
     * Calculates the preferred size dimensions for the specified container, given
     * the components it contains.
     *
     * @param parent the container to be laid out
     *
     * @return the dimension of the container
     */
    public final Dimension preferredLayoutSize(LayoutContainer parent) {
        // Side and center widths add up while their heights take the maximum. North and south
        // heights add on top, and their widths only raise the maximum; e.g. east 30, center 100
        // and west 20 give width 150.
        Dimension tempDim = new Dimension(0, 0);
        if (this.east != null) {
            tempDim.setWidth(this.east.getPreferredWidth() + this.east.getStyle().getMargin(false, 1) + this.east.getStyle().getMargin(false, 3));
            tempDim.setHeight(Math.max(this.east.getPreferredHeight() + this.east.getStyle().getMargin(false, 0) + this.east.getStyle().getMargin(false, 2), tempDim.getHeight()));
        }

        if (this.west != null) {
            tempDim.setWidth(tempDim.getWidth() + this.west.getPreferredWidth() + this.west.getStyle().getMargin(false, 1) + this.west.getStyle().getMargin(false, 3));
            tempDim.setHeight(Math.max(this.west.getPreferredHeight() + this.west.getStyle().getMargin(false, 0) + this.west.getStyle().getMargin(false, 2), tempDim.getHeight()));
        }

        if (this.center != null) {
            tempDim.setWidth(tempDim.getWidth() + this.center.getPreferredWidth() + this.center.getStyle().getMargin(false, 1) + this.center.getStyle().getMargin(false, 3));
            tempDim.setHeight(Math.max(this.center.getPreferredHeight() + this.center.getStyle().getMargin(false, 0) + this.center.getStyle().getMargin(false, 2), tempDim.getHeight()));
        }

        if (this.north != null) {
            tempDim.setWidth(Math.max(this.north.getPreferredWidth() + this.north.getStyle().getMargin(false, 1) + this.north.getStyle().getMargin(false, 3), tempDim.getWidth()));
            tempDim.setHeight(tempDim.getHeight() + this.north.getPreferredHeight() + this.north.getStyle().getMargin(false, 0) + this.north.getStyle().getMargin(false, 2));
        }

        if (this.south != null) {
            tempDim.setWidth(Math.max(this.south.getPreferredWidth() + this.south.getStyle().getMargin(false, 1) + this.south.getStyle().getMargin(false, 3), tempDim.getWidth()));
            tempDim.setHeight(tempDim.getHeight() + this.south.getPreferredHeight() + this.south.getStyle().getMargin(false, 0) + this.south.getStyle().getMargin(false, 2));
        }

        // The parent's padding is added once, after all the regions.
        tempDim.setWidth(tempDim.getWidth() + parent.getStyle().getPadding(false, 1) + parent.getStyle().getPadding(false, 3));
        tempDim.setHeight(tempDim.getHeight() + parent.getStyle().getPadding(false, 0) + parent.getStyle().getPadding(false, 2));
        return tempDim;
    }

    /**
     * Get the central <code>Component</code>.
     *
     * @return the <code>Component</code> placed at the center of the layout
     */
    public final Component getCenter() {
        return this.center;
    }
}
