/*
 * Holds a rectangle as an x, y origin plus a Dimension size, with tests for whether a rectangle or
 * point lies inside it and whether two rectangles overlap. The containment tests count points on
 * the far edges as inside.
 */
package unnamed;

public final class Bounds
{

    public Bounds()
    {
        size = new Dimension();
    }

    /**
     * Keeps the passed Dimension object itself, so later changes to that object also change this
     * rectangle's size.
     */
    public Bounds(int i, int j, Dimension dimension)
    {
        x = i;
        y = j;
        size = dimension;
    }

    public Bounds(int i, int j, int k, int l)
    {
        x = i;
        y = j;
        size = new Dimension(k, l);
    }

    /**
     * Copies the source's position and size into a new Dimension through the four-int constructor,
     * so the copy does not share its size object with the source.
     */
    public Bounds(Bounds rectangle)
    {
        this(rectangle.x, rectangle.y, rectangle.size.getWidth(), rectangle.size.getHeight());
    }

    public final Dimension getSize()
    {
        return size;
    }

    public final int getX()
    {
        return x;
    }

    public final int getY()
    {
        return y;
    }

    public final String toString()
    {
        return (new StringBuffer()).append("x = ").append(x).append(" y = ").append(y).append(" size = ").append(size).toString();
    }

    public final void setX(int i)
    {
        x = i;
    }

    public final void setY(int i)
    {
        y = i;
    }

    /**
     * True when the rectangle at (i, j) with width k and height l fits wholly inside; e.g. bounds
     * 0,0,10,10 contain 2,2,8,8 because 2 + 8 <= 10 on both axes.
     */
    public final boolean contains(int i, int j, int k, int l)
    {
        if(x <= i && y <= j && x + size.getWidth() >= i + k && y + size.getHeight() >= j + l)
            return true;
        else
            return false;
    }

    public final boolean containsPoint(int i, int j)
    {
        if(x <= i && y <= j && x + size.getWidth() >= i && y + size.getHeight() >= j)
            return true;
        else
            return false;
    }

    public final boolean intersects(int i, int j, int k, int l)
    {
        int i1 = size.getWidth();
        int j1 = size.getHeight();
        return intersectsRects(x, y, i1, j1, i, j, k, l);
    }

    /**
     * The first rectangle is (i, j, k, l) and the second is (i1, j1, k1, l1). Either rectangle
     * with a zero or negative size never intersects. Otherwise the result is false when one lies
     * wholly to one side of the other, with touching edges counting as apart; e.g. (0,0,10,10)
     * against (10,0,5,5) gives k2 = 10 <= i1 = 10, so false.
     */
    public static boolean intersectsRects(int i, int j, int k, int l, int i1, int j1, int k1, int l1)
    {
        if(k1 <= 0 || l1 <= 0 || k <= 0 || l <= 0)
            return false;
        int i2 = k1 + i1;
        int j2 = l1 + j1;
        int k2 = k + i;
        int l2 = l + j;
        if(i2 >= i1 && i2 <= i || j2 >= j1 && j2 <= j || k2 >= i && k2 <= i1 || l2 >= j && l2 <= j1)
            return false;
        return true;
    }

    private int x;
    private int y;
    private Dimension size;
}
