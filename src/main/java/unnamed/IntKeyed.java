/*
 * A job carrying one int key that sorts by that key in ascending numeric order.
 */
package unnamed;

public final class IntKeyed extends Job implements Sortable, Keyed
{
    public IntKeyed(int key) {
        value=key;
    }

    /**
     * Casting throws ClassCastException unless o is an IntKeyed. Equal keys return 0.
     */
    public final int compareTo(Object o) {
        IntKeyed i = (IntKeyed)o;

        if (value > i.value) {
            return 1;
        } else if (value < i.value) {
            return -1;
        } else {
            return 0;
        }
    }

    private int value;
}
