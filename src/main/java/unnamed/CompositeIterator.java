package unnamed;

import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Walks a PriorityQueue's heap slots from 1 up, in no particular order. Fails fast when the
 * queue changes other than through reset. When reset moves the last heap element into a slot
 * already passed, that element is kept aside and given out after the heap walk.
 */
final class CompositeIterator implements Iterator {

	private final PriorityQueue queue;
	private int cursor = 1;
	private int lastSlot;
	private Object lastAside;
	private Vector aside;
	private int expectedModCount;

	CompositeIterator(PriorityQueue queue) {
		this.queue = queue;
		this.expectedModCount = PriorityQueue.getModCount(queue);
	}

	public final boolean hasMore() {
		return this.cursor <= PriorityQueue.getCount(this.queue)
				|| (this.aside != null && !this.aside.isEmpty());
	}

	public final Object current() {
		if (this.expectedModCount != PriorityQueue.getModCount(this.queue)) {
			throw new ComodificationException();
		}
		if (this.cursor <= PriorityQueue.getCount(this.queue)) {
			this.lastSlot = this.cursor++;
			return PriorityQueue.getHeap(this.queue)[this.lastSlot];
		}
		if (this.aside != null && !this.aside.isEmpty()) {
			this.lastSlot = 0;
			this.lastAside = this.aside.lastElement();
			this.aside.removeElementAt(this.aside.size() - 1);
			return this.lastAside;
		}
		throw new NoSuchElementException();
	}

	public final void reset() {
		if (this.expectedModCount != PriorityQueue.getModCount(this.queue)) {
			throw new ComodificationException();
		}
		if (this.lastSlot != 0) {
			Object moved = PriorityQueue.removeAtIndex(this.queue, this.lastSlot);
			this.lastSlot = 0;
			if (moved == null) {
				this.cursor--;
			} else {
				if (this.aside == null) {
					this.aside = new Vector();
				}
				this.aside.addElement(moved);
			}
		} else if (this.lastAside != null) {
			Object[] heap = PriorityQueue.getHeap(this.queue);
			for (int i = 1; i <= PriorityQueue.getCount(this.queue); i++) {
				if (heap[i] == this.lastAside) {
					PriorityQueue.removeAtIndex(this.queue, i);
					break;
				}
			}
			this.lastAside = null;
		} else {
			throw new IllegalStateException();
		}
		this.expectedModCount = PriorityQueue.getModCount(this.queue);
	}
}
