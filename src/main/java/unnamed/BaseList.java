/*
 * Builds a list whose only required operation is getItem. add writes through setItem at index
 * getCount(), and setItem and removeItemAt throw UnsupportedException unless a subclass overrides
 * them. Iteration uses ListIterator and ListCursor objects built over this list. equals and
 * hashCode walk those cursors element by element, and clear goes through skipElements.
 */
package unnamed;

public abstract class BaseList extends BaseCollection implements IndexedList {
    protected transient int modCount = 0;

    protected BaseList() {
    }

    public boolean add(Object item) {
        // Appending means writing at index getCount(), so an overriding setItem must accept the
        // index one past the end. Without an override, add throws.
        this.setItem(this.getCount(), item);
        return true;
    }

    public abstract Object getItem(int index);

    public void setItem(int index, Object item) {
        throw new UnsupportedException();
    }

    public Object removeItemAt(int index) {
        throw new UnsupportedException();
    }

    public void clear() {
        this.skipElements(0, this.getCount());
    }

    public final Iterator getSource() {
        return new ListIterator(this);
    }

    public final Cursor listIterator() {
        return this.listIteratorAt(0);
    }

    private Cursor listIteratorAt(int index) {
        // An index equal to getCount() is accepted and gives a cursor after the last element; a
        // negative or larger index throws.
        if(index >= 0 && index <= this.getCount()) {
            return new ListCursor(this, index);
        } else {
            throw new IndexOutOfBoundsException((new StringBuffer("Index: ")).append(index).toString());
        }
    }

    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof IndexedList)) {
            return false;
        } else {
            BaseList self = this;
            Cursor first = this.listIteratorAt(0);
            Cursor second = ((IndexedList)o).listIterator();

            // Elements are compared pairwise, and null matches only null. The lists are equal only
            // if both cursors run out together, so a list that is a strict prefix of the other is
            // unequal.
            while(first.hasMore() && second.hasMore()) {
                Object left = first.current();
                Object right = second.current();
                if(left == null) {
                    if(right != null) {
                        return false;
                    }
                } else if(!left.equals(right)) {
                    return false;
                }
            }

            if(!first.hasMore() && !second.hasMore()) {
                return true;
            } else {
                return false;
            }
        }
    }

    public int hashCode() {
        int hash = 1;
        Iterator cursor = this.getSource();

        while(cursor.hasMore()) {
            Object element = cursor.current();
            // Each step multiplies by 31 and adds the element's hash, with null counted as 0; for
            // example, hashes 2 and 3 give 31*(31*1+2)+3 = 1026.
            hash = 31 * hash + (element == null?0:element.hashCode());
        }

        return hash;
    }

    // Steps over and resets the first toIndex entries, always counting from the start.
    protected void skipElements(int fromIndex, int toIndex) {
        Cursor cursor = this.listIteratorAt(0);

        for(int i = 0; i < toIndex; ++i) {
            cursor.current();
            cursor.reset();
        }

    }
}
