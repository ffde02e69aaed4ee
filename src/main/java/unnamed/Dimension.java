/*
 * Holds a mutable width and height, with value equality and a hash that combines both fields.
 */
package unnamed;

public final class Dimension {

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("width = ");
        sb.append(width);
        sb.append(" height = ");
        sb.append(height);
        return sb.toString();
    }

    /**
     * Starts at 3 and folds in each field times 71, e.g. width 2 and height 5 give (71*3+2)*71+5 =
     * 15270.
     */
    public final int hashCode() {
        int result = 3;
        result = 71 * result + width;
        result = 71 * result + height;
        return result;
    }

    /**
     * Compares both fields; the argument must be a non-null Dimension, since it is cast and
     * dereferenced directly.
     */
    public final boolean equals(Object obj) {
        Dimension d = (Dimension) obj;
        return d.width == width && d.height == height;
    }

    private int width;
    private int height;
}
