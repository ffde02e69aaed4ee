/*
 * A binary min-heap queue stored from index 1 of an array. heap[1] is the least element, and the
 * children of slot k sit at 2k and 2k+1. offer appends an element and sifts it up. poll moves the
 * last element to the root and sifts it down. remove scans linearly for a match and hands the slot
 * to removeAt, which sifts both ways. modCount counts structural changes, and package-level static
 * accessors expose the array, the count, modCount and removeAt.
 */
package unnamed;

public final class PriorityQueue extends BaseQueue {
    
    //~ Fields ...................................................................................

    private final ElementComparator comparator;

    /**
     * Slot 0 is never written. Elements occupy heap[1] through heap[size], and slots above size
     * are null.
     */
    private transient Object[] heap;
    private int size = 0;
    private transient int modCount = 0;
    
    //~ Constructors .............................................................................

    public PriorityQueue() {
        // A capacity of 11 gives an array of 12, because slot 0 is unused. The comparator is null,
        // so ordering goes through Sortable.compareTo and every element must implement Sortable.
        this(11, null);
    }

    private PriorityQueue(int initialCapacity,ElementComparator comparator) {
        heap = new Object[initialCapacity + 1];
        this.comparator = comparator;
    }

    //~ Methods ..................................................................................
    
    private void grow(int minCapacity) {
        int oldCapacity = heap.length;
        // Trace: with the starting array of 12, the 12th offer makes size 12, so grow(12) runs and
        // the loop quadruples 12 to 48.
        if (minCapacity < oldCapacity) {
            // Oddly, the only time this method is called is when minCapacity >= heap.length
            return;
        }
        if (minCapacity == Integer.MAX_VALUE) {// overflow
            throw new OutOfMemoryError();
        }
        // Quadruple size until ~1 gig, then grow to max int size.
        int newCapacity = oldCapacity;
        // Push capacity to at least minCapacity
        while (newCapacity <= minCapacity) {
            if (newCapacity >= 1073741823) {
                newCapacity = Integer.MAX_VALUE;
            } else {
                newCapacity <<= 2;
            }
        }
        Object[] oldElements = heap;
        heap = new Object[newCapacity];
        // The whole old array is copied, slot 0 included, so elements keep their indexes.
        System.arraycopy(oldElements, 0, heap, 0, oldElements.length);
    }

    /**
     * Null is refused. size is raised first so the new element lands at heap[size], and the array
     * grows when that index would fall outside it.
     */
    public final boolean offer(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }

        modCount++;
        size++;
        if (size >= heap.length)
            grow(size);
        heap[size] = object;
        siftUp(size);
        return true;
    }

    public final boolean add(Object object) {
        return offer(object);
    }

    /**
     * Matching uses compareTo, or the comparator, returning 0 rather than equals. It removes the
     * first element in array order that compares equal, which need not be the same object that was
     * passed.
     */
    public final boolean remove(Object object) {
        if (object == null) {
            return false;
        }

        if (comparator == null) {
            for (int i = 1; i <= size; i++) {
                if (((Sortable)heap[i]).compareTo(object) == 0) {
                    removeAt(i);
                    return true;
                }
            }
        } else {
            for (int i = 1; i <= size; i++) {
                if (comparator.compare(heap[i], object) == 0) {
                    removeAt(i);
                    return true;
                }
            }
        }
        return false;
    }

    public final Iterator getSource() {
        return new CompositeIterator(this);
    }

    public final int getCount() {
        return size;
    }

    /**
     * Clears every used slot so the removed elements can be collected. The array keeps its
     * capacity.
     */
    public final void clear() {
        modCount++;
        for (int i = 1; i <= size; i++) {
            heap[i]=null;
        }
        size = 0;
    }

    /**
     * Returns null on an empty queue. Otherwise the root is returned and the last element takes
     * its place.
     */
    public final Object poll() {
        if (size == 0)
            return null;
        modCount++;
        Object result = heap[1];
        heap[1] = heap[size];
        heap[size--] = null; // Drop extra ref to prevent memory leak
        // A heap of one element is already ordered. For example, polling from size 2 leaves one
        // element and skips the sift.
        if (size > 1)
            siftDown(1);

        return result;
    }

    /**
     * Fills slot i with the last element, then sifts down, and sifts up if the element did not
     * move down. It returns the moved element only when it rose above i, and null otherwise.
     * Removing the last slot leaves i above size, so nothing sifts and null is returned.
     */
    private Object removeAt(int i) {
        modCount++;
        Object moved = heap[size];
        heap[i] = moved;
        heap[size--] = null;
        if (i <= size) {
            siftDown(i);
            if (heap[i] == moved) {
                siftUp(i);
                if (heap[i] != moved) {
                    return moved;
                }
            }
        }
        return null;
    }

    private void siftUp(int k) {
        if (comparator == null) {
            while (k > 1) {
                // The parent of k is k / 2, so slot 5's parent is 2. The loop stops when the
                // parent is not greater, so equal elements are never swapped.
                int parent = k >> 1;
                if (( ((Sortable)heap[parent]).compareTo(heap[k])) <= 0) {
                    break;
                }
                Object x = heap[parent];
                heap[parent] = heap[k];
                heap[k] = x;
                k = parent;
            }
        } else {
            while (k > 1) {
                int parent = k >>> 1;
                if (comparator.compare(heap[parent], heap[k])<=0) {
                    break;
                }
                Object x = heap[parent];
                heap[parent] = heap[k];
                heap[k] = x;
                k = parent;
            }
        }
    }

    private void siftDown(int k) {
        if (comparator == null) {
            while (true) {
                int left = k << 1;

                if(left>size) break;

                int right = left + 1;

                // Guards against k << 1 overflowing to a non-positive index.
                if (left <= 0) {
                    break;
                }
                int leastChild;
                // left < size means a right child exists at left + 1 <= size. For example, with
                // size 5 and k = 2, left is 4 and right is 5, and both are present.
                if (left < size && ((Sortable)heap[left]).compareTo(heap[right]) > 0) {
                    leastChild = right; // right child exists and is smaller than left child
                } else {
                    leastChild = left; // no right child OR left child is smaller
                }

                // Stops once the element is no greater than its smaller child, so order among
                // equal elements is left as it is.
                if (((Sortable)heap[k]).compareTo(heap[leastChild]) <= 0) {
                    break;
                }
                Object x = heap[leastChild];
                heap[leastChild] = heap[k];
                heap[k] = x;
                k = leastChild;
            }
        } else {
            while (true) {
                int left = k << 1;
                if(left>size) break;

                int right = left + 1;
                if (left <= 0) {
                    break;
                }
                int leastChild;
                if (left < size
                        && comparator.compare(heap[left], heap[right]) > 0) {
                    leastChild = right;
                } else {
                    leastChild = left;
                }

                if (comparator.compare(heap[k], heap[leastChild])<=0) {
                    break;
                }
                Object x = heap[leastChild];
                heap[leastChild] = heap[k];
                heap[k] = x;
                k = leastChild;
            }
        }
    }

    /**
     * Give other classes in the package read access to the queue's internals.
     */
    static int getModCount(PriorityQueue queue) {
        return queue.modCount;
    }

    static int getCount(PriorityQueue queue) {
        return queue.size;
    }

    static Object[] getHeap(PriorityQueue queue) {
        return queue.heap;
    }

    static Object removeAtIndex(PriorityQueue queue,
            int index) {
        return queue.removeAt(index);
    }
}
