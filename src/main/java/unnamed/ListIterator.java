package unnamed;

import java.util.NoSuchElementException;

/**
 * Iterator over a BaseList that detects concurrent modification.
 */
class ListIterator implements Iterator {
    /** Index of the next element to return. */
    int index;
    /** Index of the last returned element, or -1 if none. */
    private int lastReturned;
    /**
     * The modCount value that the iterator believes that the backing
     * list should have. If this expectation is violated, the iterator
     * has detected concurrent modification.
     */
    private int expectedModCount;
    /** The list being iterated. */
    private BaseList list;

    private ListIterator(BaseList list, byte unused) {
        this.list = list;
        this.index = 0;
        this.lastReturned = -1;
        // Snapshot of the list's modCount; any later change not made through this iterator makes
        // the next check throw.
        this.expectedModCount = list.modCount;
    }

    /**
     * Returns true if next would return an element rather than throwing
     * an exception.
     *
     * @return true if the iterator has more elements
     */
    public final boolean hasMore() {
        return this.index != this.list.getCount();
    }

    /**
     * Returns the next element in the list.
     *
     * @return the next element in the list
     * @throws NoSuchElementException if there are no more
     *                                     elements
     */
    public final Object current() {
        this.checkForComodification();

        // Running past the end surfaces as IndexOutOfBoundsException from getItem.
        try {
            Object item = this.list.getItem(this.index);
            this.lastReturned = this.index++;
            return item;
        } catch (IndexOutOfBoundsException e) {
            // Checking again first reports a concurrent change in preference to
            // NoSuchElementException.
            this.checkForComodification();
            throw new NoSuchElementException();
        }
    }

    /**
     * Removes from the list the last element that was returned by next.
     * This call can only be made once per call to next.
     *
     * @throws IllegalStateException if next has not been called since the last removal
     */
    public final void reset() {
        if (this.lastReturned == -1) {
            throw new IllegalStateException();
        } else {
            this.checkForComodification();

            try {
                this.list.removeItemAt(this.lastReturned);
                // Removing at or before the cursor shifts later elements left, so index steps
                // back; e.g. after next() returned item 2, index is 3 and becomes 2.
                if (this.lastReturned < this.index) {
                    --this.index;
                }

                // Reset so a second remove() without a new next() throws IllegalStateException.
                this.lastReturned = -1;
                // This iterator's own removal changed modCount, so the new value is accepted.
                this.expectedModCount = this.list.modCount;
            } catch (IndexOutOfBoundsException e) {
                // A bad index here means the list shrank without this iterator knowing.
                throw new ComodificationException();
            }

        }
    }

    private void checkForComodification() {
        if (this.list.modCount != this.expectedModCount) {
            throw new ComodificationException();
        }
    }

    /**
     * The char argument is ignored.
     */
    ListIterator(BaseList list, char unused) {
        this(list, (byte) 0);
    }

    ListIterator(BaseList list) {
        this(list, (byte) 0);
    }
}
