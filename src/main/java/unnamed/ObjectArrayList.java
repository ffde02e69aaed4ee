package unnamed;

/**
 * Generic array-backed list with auto-growing capacity (starts at 10, grows by 50%).
 *
 * <p>Tracks element count via {@code size} and uses {@link #ensureCapacity(int)} to
 * grow the backing array on demand. Not synchronized.</p>
 */
public class ObjectArrayList extends BaseList implements MutableList {
	private transient Object[] elements;
	private int size;

	/**
	 * Creates a list with initial capacity 10.
	 */
	public ObjectArrayList() {
		this(10);
	}

	private ObjectArrayList(int initialCapacity) {
		this.elements = new Object[initialCapacity];
	}

	/**
	 * Ensures the backing array has capacity for at least {@code minCapacity} elements.
	 */
	private void ensureCapacity(int minCapacity) {
		// modCount rises on every call, even when no growth is needed, so each add counts as a
		// structural change.
		++modCount;

		int oldCapacity = this.elements.length;
		if (minCapacity > oldCapacity) {
			Object[] oldArray = this.elements;
			int newCapacity;
			// New capacity is 1.5x plus one, and the requested minimum when that is still short.
			// For example, 10 grows to 16, and a request for 40 at capacity 10 gives 40.
			if (((newCapacity = oldCapacity * 3 / 2 + 1) < minCapacity)) {
				newCapacity = minCapacity;
			}

			this.elements = new Object[newCapacity];
			// Only the first size slots hold elements, so only those are copied.
			System.arraycopy(oldArray, 0, this.elements, 0, this.size);
		}
	}

	/**
	 * Returns the number of elements in this list.
	 *
	 * @return the element count
	 */
	public final int getCount() {
		return this.size;
	}

	/**
	 * Returns true if this list contains no elements.
	 */
	public final boolean isEmpty() {
		return this.size == 0 ? true : false;
	}

	/**
	 * Returns true if this list contains the specified element.
	 */
	public final boolean contains(Object obj) {
		int index;
		// The labelled block leaves index at the first match or -1. Null is matched by identity,
		// anything else by equals.
		found: {
			if (obj == null) {
				for (int i = 0; i < this.size; ++i) {
					if (this.elements[i] == null) {
						index = i;
						break found;
					}
				}
			} else {
				for (int i = 0; i < this.size; ++i) {
					if (obj.equals(this.elements[i])) {
						index = i;
						break found;
					}
				}
			}

			index = -1;
		}

		return index >= 0 ? true : false;
	}

	/**
	 * Returns a copy of the elements array (exact size).
	 */
	public final Object[] getItems() {
		// A fresh array sized exactly to size; changing it does not touch the list.
		Object[] list = new Object[this.size];
		System.arraycopy(this.elements, 0, list, 0, this.size);
		return list;
	}

	/**
	 * Returns the element at the specified index.
	 *
	 * @throws IndexOutOfBoundsException if the index is out of range
	 */
	public final Object getItem(int index) {
		checkIndex(index);
		return this.elements[index];
	}

	/**
	 * Appends the specified element to the end of the list.
	 */
	public final boolean add(Object value) {
		ensureCapacity(this.size + 1);
		this.elements[this.size++] = value;
		return true;
	}

	/**
	 * Inserts the specified element at the specified index.
	 *
	 * @throws IndexOutOfBoundsException if the index is out of range
	 */
	public final void setItem(int index, Object newValue) {
		// An index equal to size is allowed and appends. Elements from index onward shift right by
		// one.
		if (index <= this.size && index >= 0) {
			ensureCapacity(this.size + 1);
			System.arraycopy(this.elements, index, this.elements, index + 1,
					this.size - index);
			this.elements[index] = newValue;
			++this.size;
		} else {
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: "
					+ this.size);
		}
	}

	/**
	 * Removes the element at the specified index and returns it.
	 *
	 * @throws IndexOutOfBoundsException if the index is out of range
	 */
	public final Object removeItemAt(int index) {
		checkIndex(index);
		++modCount;

		Object oldValue = this.elements[index];
		// Elements after index; zero when removing the last one, so the copy is skipped.
		int shift = this.size - index - 1;
		if (shift > 0) {
			System.arraycopy(this.elements, index + 1, this.elements, index,
					shift);
		}

		// The vacated last slot is nulled so the list keeps no reference to the removed element.
		this.elements[--this.size] = null;
		return oldValue;
	}

	/**
	 * Removes the first occurrence of the specified element.
	 *
	 * @return true if the element was found and removed; false otherwise
	 */
	public final boolean remove(Object target) {
		if (target == null) {
			for (int index = 0; index < this.size; ++index) {
				if (this.elements[index] == null) {
					removeAt(index);
					return true;
				}
			}

			return false;
		}

		for (int index = 0; index < this.size; ++index) {
			if (target.equals(this.elements[index])) {
				removeAt(index);
				return true;
			}
		}

		return false;
	}

	/**
	 * Like removeItemAt without the bounds check or return value; both callers pass an index
	 * already below size.
	 */
	private void removeAt(int index) {
		++modCount;

		int size = this.size - index - 1;
		if (size > 0) {
			System.arraycopy(this.elements, index + 1, this.elements, index,
					size);
		}

		this.elements[--this.size] = null;
	}

	/**
	 * Removes all elements from this list.
	 */
	public final void clear() {
		++modCount;

		for (int index = 0; index < this.size; ++index) {
			this.elements[index] = null;
		}

		this.size = 0;
	}

	/**
	 * Appends all elements from the specified array-backed collection.
	 *
	 * @return true if the list was modified; false if no elements were added
	 */
	public final boolean addAll(ItemSource c) {
		Object[] newItems;
		// The source array is read once. An empty source leaves the elements unchanged and returns
		// false, though modCount still rises.
		int numNew = (newItems = c.getItems()).length;
		ensureCapacity(this.size + numNew);
		System.arraycopy(newItems, 0, this.elements, this.size, numNew);
		this.size += numNew;
		return numNew == 0 ? false : true;
	}

	/**
	 * Removes the elements before {@code end}; {@code start} is not used.
	 */
	protected final void skipElements(int start, int end) {
		++modCount;

		// Keeps the elements from end onward, moved to the front. For example, size 5 with end 2
		// moves old items 2 to 4 into slots 0 to 2, then nulls slots 4 and 3.
		int numToMove = this.size - end;
		System.arraycopy(this.elements, end, this.elements, 0, numToMove);

		for (int index = this.size - (end - 0); this.size != index; this.elements[--this.size] = null) {
		}
	}

	/**
	 * Only the upper bound is checked here; a negative index fails at the array access with
	 * ArrayIndexOutOfBoundsException.
	 */
	private void checkIndex(int index) {
		if (index >= this.size) {
			throw new IndexOutOfBoundsException("Index: " + index + ", Size: "
					+ this.size);
		}
	}
}
