/*
 * A component that owns an ordered list of children and a pluggable layout. Adding, removing or
 * replacing a child updates the layout's records, parent links, init notifications and the form's
 * focus order, and marks the tree as needing layout. ensureLayout runs the layout once per pending
 * flag and recurses into child containers; paint lays out first, then draws children in list
 * order. Scroll flags and the scroll step drive the layout-size getters and the key-driven
 * placeChild logic, while touches and clicks go to the last child under the point.
 */
package unnamed;

import java.util.Vector;

public class LayoutContainer extends Component {

	private LayoutBase layout;
	/**
	 * List order is paint order; childAt walks it backwards, so later children win where they
	 * overlap.
	 */
	private Vector children = new Vector();
	// true while a layout pass is still pending
	private boolean valid = true;
	private boolean scrollableX;
	private boolean scrollableY;
	/**
	 * Polling tasks installed via setListeners; removeNotify finishes them and drops the vector.
	 */
	private Vector listeners;
	/**
	 * Pixels moved by one scroll key press in placeChild.
	 */
	private int scrollStep = 20;

	public LayoutContainer(LayoutBase layout) {
		setUIID("Container");

		this.layout = layout;

		setFocusable(false);
		setSmoothScrolling(Localizer.getInstance().getRenderer().isShowArrows());
	}

	public LayoutContainer() {
		this(new DefaultLayout());
	}

	public LayoutBase getLayout() {
		return layout;
	}

	public void setLayout(LayoutBase layout) {
		this.layout = layout;
	}

	/**
	 * Marks this container and every nested container as needing layout; nothing is laid out until
	 * ensureLayout runs.
	 */
	public final void revalidate() {
		setValidated(true);
	}

	// Propagates the flag up the parent chain until a container already holds it.
	protected final void setValid(boolean valid) {
		LayoutContainer current = this;
		do {
			if (current.valid == valid)
				break;

			current.valid = valid;
			// Preferred and scroll sizes are recomputed whenever the flag is set to true.
			current.shouldCalcPreferredSize = valid;
			current.shouldCalcScrollSize = valid;
			
			if ((current = current.getParent()) == null)
				break;
		} while (true);
	}

	protected final void setValidated(boolean validated) {
		super.setValidated(validated);

		this.valid = validated;

		// Only true cascades to nested containers; false affects this container alone.
		if (this.valid) {
			for (int i = 0, length = children.size(); i < length; ++i) {
				Component c = (Component)children.elementAt(i);
				if (c instanceof LayoutContainer) {
					((LayoutContainer)c).setValidated(validated);
				}
			}
		}

		// The tree may have changed, so the form rebuilds its focus order.
		Screen form = getComponentForm();
		if (form != null)
			form.resetFocusOrder();
	}

	/**
	 * When this container or its nearest scrollable ancestor needs horizontal scrolling, the width
	 * is at least the preferred width, so content can overflow. Otherwise the current width is
	 * used, falling back to the preferred width when it is zero or less, e.g. width 0 with
	 * preferred 120 gives 120.
	 */
	public final int getLayoutWidth() {
		if (needsHorizontalScroll())
			return Math.max(getWidth(), getPreferredW());

		LayoutContainer ancestor = findScrollableParent();
		if (ancestor != null && ancestor.needsHorizontalScroll())
			return Math.max(getWidth(), getPreferredW());

		int prefWidth = getWidth();

		return prefWidth > 0 ? prefWidth : getPreferredW();
	}

	/**
	 * Same rule as getLayoutWidth, except that the fallback applies when the height is 1 or less,
	 * e.g. height 1 with preferred 80 gives 80.
	 */
	public final int getLayoutHeight() {
		if (needsVerticalScroll())
			return Math.max(getHeight(), getPreferredH());

		LayoutContainer ancestor = findScrollableParent();
		if (ancestor != null && ancestor.needsVerticalScroll())
			return Math.max(getHeight(), getPreferredH());

		int prefHeight;
		if ((prefHeight = getHeight()) <= 1)
			prefHeight = getPreferredH();

		return prefHeight;
	}

	/**
	 * Returns the nearest ancestor whose isScrollable is true, or null. Only that one ancestor is
	 * consulted by the layout-size getters.
	 */
	private LayoutContainer findScrollableParent() {
		LayoutContainer pack = getParent();
		while (pack != null) {
			if (pack.isScrollable())
				return pack;
			pack = pack.getParent();
		}
		return null;
	}

	public void add(Component c) {
		// The layout records the child with null constraints before insertChild appends it to the
		// list.
		layout.addLayoutComponent(null, c, this);

		insertChild(children.size(), c);
	}

	public void add(Object constraints, Component c) {
		layout.addLayoutComponent(constraints, c, this);

		insertChild(children.size(), c);
	}

	/**
	 * Throws IllegalArgumentException when the child already has a parent or is a Screen. A child
	 * gets addNotify here only if this container is already initialized; otherwise this
	 * container's own addNotify reaches it later.
	 */
	private void insertChild(int index, Component c) {
		if (c.getParent() != null)
			throw new IllegalArgumentException("Component is already contained in Container: " + c.getParent());

		if (c instanceof Screen)
			throw new IllegalArgumentException("A form cannot be added to a container");

		c.setParent(this);

		children.insertElementAt(c, index);

		setValidated(true);

		if (isInitialized())
			c.addNotify();

		Screen form = getComponentForm();
		if (form != null)
			form.resetFocusOrder();
	}

	/**
	 * Walks c's ancestors recursively: true once one of them is this container, false when the
	 * chain ends or reaches a Screen.
	 */
	private boolean isInTree(Component c) {
		LayoutContainer pack = c.getParent();
		if (pack == null || pack instanceof Screen)
			return false;

		if (pack == this || isInTree(pack))
			return true;

		return false;
	}

	/**
	 * Depth first in list order: the first focusable child, or the first focusable component found
	 * inside a nested container, gets focus.
	 */
	private boolean requestFocusInChildren() {
		LayoutContainer current = this;
		for (int i = 0, length = children.size(); i < length; ++i) {
			Component c = current.getChild(i);

			if (c.isFocusable()) {
				c.requestFocus();
				return true;
			}

			if ((c instanceof LayoutContainer) && ((LayoutContainer)c).requestFocusInChildren())
				return true;
		}
		return false;
	}

	/**
	 * Puts the new child at the old child's index, or at 0 when the old child is not found. If the
	 * old child, or anything inside it, had focus, the new child or its first focusable descendant
	 * gets focus.
	 */
	final void replaceChild(Component oldChild, Component newChild) {
		int index = children.indexOf(oldChild);

		boolean addFocus = false;

		Component focus;
		// addFocus becomes true when the old child is the focused component, or when it is a
		// container holding the focused one.
		if (oldChild.getComponentForm() != null && (addFocus = ((focus = oldChild.getComponentForm().getFocused()) == oldChild)) == false && (oldChild instanceof LayoutContainer)
				&& (focus != null) && ((LayoutContainer)oldChild).isInTree((Component)focus)) {
			addFocus = true;
		}

		// Only a BorderLayout gets the old child's constraints for the new child, so it takes the
		// same region; other layouts are not told about the new child here.
		if ((layout instanceof BorderLayout)) {
			Object constraints = layout.getLayoutConstraints(oldChild);
			removeChild(oldChild);
			layout.addLayoutComponent(constraints, newChild, this);
		} else {
			removeChild(oldChild);
		}

		// Clears any earlier parent so that insertChild's parent check does not throw.
		newChild.setParent((LayoutContainer)null);
		insertChild(index < 0 ? 0 : index, newChild);

		if (addFocus) {
			if (newChild.isFocusable()) {
				newChild.requestFocus();
			} else if ((newChild instanceof LayoutContainer)) {
				((LayoutContainer)newChild).requestFocusInChildren();
			}
		}
	}

	void addNotify() {
		// Only the first call initializes this container, but children are notified on every call.
		if (!isInitialized()) {
			super.addNotify();
		}

		for (int i = 0, length = children.size(); i < length; ++i)
			((Component)children.elementAt(i)).addNotify();
	}

	public void remove(Component c) {
		removeChild(c);
	}

	private void removeChild(Component c) {
		// The form is captured while c is still attached.
		Screen form = c.getComponentForm();

		layout.removeLayoutComponent(c);

		c.removeNotify();

		children.removeElement(c);
		c.setParent((LayoutContainer)null);
		// The detached child is marked as needing layout before it is reused anywhere.
		c.setValidated(true);

		if (form != null) {
			// Focus is cleared when it sat on c or anywhere inside it, and an animated child is
			// unregistered from the form's paintables.
			if ((form.getFocused() == c) || ((c instanceof LayoutContainer) && ((LayoutContainer)c).containsChild(form.getFocused()))) {
				form.setFocused((Component)null);
			}

			form.resetFocusOrder();

			if (c.isAnimated()) {
				form.unregisterPaintable((Paintable)c);
			}
		}

		setValidated(true);
	}

	final void removeNotify() {
		super.removeNotify();

		// A child that throws stops the child loop, but the exception is printed, so the polling
		// listeners below are still finished and cleared.
		try {
			for (int i = 0, length = children.size(); i < length; ++i)
				((Component)children.elementAt(i)).removeNotify();
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		if (listeners != null) {
			for (int i = 0, length = listeners.size(); i < length; ++i)
				((PollingTask)listeners.elementAt(i)).finish();

			listeners.removeAllElements();
			listeners = null;
		}
	}

	public void removeAll() {
		Screen form = getComponentForm();

		if (form != null) {
			Component isFocus = form.getFocused();

			// Focus is cleared once up front; the removal then walks a snapshot because remove
			// shrinks children during the loop.
			if ((isFocus != null) && (containsChild(isFocus))) {
				form.setFocused((Component)null);
			}
		}

		Object[] snapshot = new Object[children.size()];

		children.copyInto(snapshot);

		for (int i = 0; i < snapshot.length; ++i)
			remove((Component)snapshot[i]);
	}

	/**
	 * Marks the tree as needing layout and lays out at once. When attached to a form, the whole
	 * form is laid out and repainted; otherwise only this container is.
	 */
	public final void layoutNow() {
		setValidated(true);

		Screen form = getComponentForm();
		if (form != null) {
			form.ensureLayout();
			form.repaint();
		} else {
			ensureLayout();

			repaint();
		}
	}

	/**
	 * Children paint in this container's coordinate space after the origin shift. A child that
	 * throws stops the remaining children, but the exception is printed and the shift is still
	 * undone.
	 */
	public void paint(Graphics2 g) {
		ensureLayout();

		g.translate(getX(), getY());

		try {
			for (int i = 0, length = children.size(); i < length; ++i) {
				Component c = (Component)children.elementAt(i);

				c.paintComponent(g, false);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		int scrollX = g.getOffsetX();
		int scrollY = g.getOffsetY();

		g.translate(-scrollX, -scrollY);

		g.translate(scrollX, scrollY);

		g.translate(-getX(), -getY());
	}

	void paintChildren(Graphics2 g) {
		super.paintChildren(g);

		int i = g.getOffsetX();
		int j = g.getOffsetY();

		g.translate(-i, -j);

		g.translate(i, j);
	}

	public final void ensureLayout() {
		if (valid) {
			// The flag is cleared before doLayout, so an ensureLayout call made during the pass
			// returns at once.
			valid = false;

			doLayout();
		}
	}

	/**
	 * Places the children through the layout, lets each child container run its own pending
	 * layout, calls laidOut on each leaf child, and calls laidOut on this container last.
	 */
	final void doLayout() {
		layout.layoutContainer(this);

		for (int i = 0, length = getChildCount(); i < length; ++i) {
			Component child = getChild(i);

			if ((child instanceof LayoutContainer))
				((LayoutContainer)child).ensureLayout();
			else {
				child.laidOut();
			}
		}

		laidOut();
	}

	public final int getChildCount() {
		return children.size();
	}

	public final Component getChild(int index) {
		return (Component)children.elementAt(index);
	}

	/**
	 * Depth-first search by equals through all nested containers; this container itself is not
	 * matched.
	 */
	public final boolean containsChild(Component c) {
		for (int i = 0, length = getChildCount(); i < length; ++i) {
			Component child = getChild(i);

			if (child.equals(c)) {
				return true;
			}

			if (child instanceof LayoutContainer) {
				boolean found = ((LayoutContainer)child).containsChild(c);
				if (found) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Does nothing unless this container is scrollable and child is non-null. When the child is
	 * first in focus order and getVisibleBounds returns the same object as getBounds, it scrolls
	 * to show everything from this container's origin to the child's far corner. Otherwise it
	 * scrolls to the child's visible rect, clipped to this container's size.
	 */
	protected void scrollIntoView(Component child) {
		if (!isScrollable()) {
			return;
		}

		if (child == null) {
			return;
		}

		Bounds rect = child.getVisibleBounds();

		Screen form = null;

		if ((child.getParent() == null) || ((form = getComponentForm()) == null) || (form.getFocusIndex(child) != 0) || (rect != child.getBounds())) {
			Dimension childSize = rect.getSize();
			scrollRectToVisible(rect.getX(), rect.getY(), Math.min(childSize.getWidth(), getWidth()), Math.min(childSize.getHeight(), getHeight()), child);
		} else {
			scrollRectToVisible(new Bounds(0, 0, child.getX() + Math.min(child.getWidth(), getWidth()), child.getY() + Math.min(child.getHeight(), getHeight())), this);
		}
	}

	/**
	 * Handles a directional key on a scrollable container, where key is the component about to
	 * take focus. A non-scrollable container always returns true. The result tells whether
	 * scrolling was skipped or stopped at a limit (true), or whether a step was scrolled instead
	 * (usually false).
	 */
	boolean placeChild(int keyCode, Component key) {
		if (isScrollable()) {
			Component focus = null;
			Screen form;
			if ((form = getComponentForm()) != null) {
				focus = (Component)form.getFocused();
			}

			int focusIndex = form.getFocusIndex(focus);

			boolean atEdge = false;
			boolean pushing = false;
			boolean pushed = false;

			int px = getScrollX();
			int py = getScrollY();
			int ch = getWidth();
			int cy = getHeight();

			// 1 and 6 scroll vertically, 2 and 5 horizontally
			switch (keyCode) {
			default:
				break;

			case 2:
				// E.g. scrollX 10 with a step of 20 gives -10, which is clamped to 0 and flagged
				// as pushed.
				px = getScrollX() - scrollStep;
				atEdge = focusIndex == 0;

				pushing = (focus != null) && (focus.getVisibleBounds().getSize().getWidth() > getWidth());

				if (px < 0) {
					pushed = true;
					px = 0;
				}

				break;

			case 5:
				px = getScrollX() + scrollStep;
				atEdge = focusIndex == form.getFocusCount() - 1;

				pushing = (focus != null) && (focus.getVisibleBounds().getSize().getWidth() > getWidth());

				// The far limit is the scroll extent minus the visible width, e.g. an extent of
				// 500 and a width of 200 cap px at 300.
				if (px > getScrollDimension().getWidth() - getWidth()) {
					pushed = true;
					px = getScrollDimension().getWidth() - getWidth();
				}

				break;

			case 1:
				py = getScrollY() - scrollStep;
				atEdge = focusIndex == 0;

				pushing = (focus != null) && (focus.getVisibleBounds().getSize().getHeight() > getHeight());

				if (py < 0) {
					pushed = true;
					py = 0;
				}

				break;

			case 6:
				py = getScrollY() + scrollStep;
				atEdge = focusIndex == form.getFocusCount() - 1;

				pushing = (focus != null) && (focus.getVisibleBounds().getSize().getHeight() > getHeight());

				if (py > getScrollDimension().getHeight() - getHeight()) {
					pushed = true;
					py = getScrollDimension().getHeight() - getHeight();
				}

			}

			// With no target, or this container as the target, it scrolls one step and returns
			// false.
			if ((key == null) || (key == this)) {
				scrollRectToVisible(px, py, ch, cy, this);
				return false;
			}

			// contains: key is a descendant and overlaps the viewport as it would be after the
			// step.
			boolean contains = (containsChild(key)) && (Bounds.intersectsRects(key.getAbsoluteX(), key.getAbsoluteY(), key.getWidth(), key.getHeight(), getAbsoluteX() + px, getAbsoluteY() + py, ch, cy));

			// Scrolling is considered when key would not be visible, when the focus is larger than
			// the view on that axis, or when the focus is first or last in focus order.
			if ((!contains) || (pushing) || (atEdge)) {
				int goalX = getAbsoluteX() + getScrollX();
				int goalY = getAbsoluteY() + getScrollY();

				int x = key.getAbsoluteX();
				int y = key.getAbsoluteY();
				int w = key.getWidth();
				int h = key.getHeight();

				// Acts only when key is not fully inside the current viewport; if the step was
				// clamped at a limit, it returns true without scrolling.
				if ((goalX > x) || (goalY > y) || (goalX + ch < x + w) || (goalY + cy < y + h)) {
					if (pushed) {
						return true;
					}

					scrollRectToVisible(px, py, ch, cy, this);

					// After scrolling, the result is true only when key is in the new view and the
					// old focus has left it entirely.
					return (contains) && (!Bounds.intersectsRects(focus.getAbsoluteX(), focus.getAbsoluteY(), focus.getWidth(), focus.getHeight(), getAbsoluteX() + px, getAbsoluteY() + py, ch, cy));
				}

			}

			return true;
		}

		return true;
	}

	/**
	 * Searches from the last child back. A focusable hit is returned as is, while a non-focusable
	 * container hit is searched further and yields at least that container. With no child hit,
	 * this container is returned if it contains the point, else null.
	 */
	public final Component childAt(int x, int y) {
		Component result;
		for (int i = getChildCount() - 1; i >= 0; --i) {
			Component c = getChild(i);

			if (c.containsPoint(x, y)) {
				result = c;

				if (result.isFocusable()) {
					return result;
				}

				if ((c instanceof LayoutContainer)) {
					result = ((LayoutContainer)c).childAt(x, y);
				}

				return result;
			}
		}

		if (containsPoint(x, y)) {
			return this;
		}

		return (Component)null;
	}

	/**
	 * Only the first pointer is used; unless a drag is active, a focusable component under it gets
	 * focus before the release is handled.
	 */
	public void handleTouch(int[] x, int[] y) {
		if (!isDragActive()) {
			Component target = childAt(x[0], y[0]);
			if ((target != null) && (target.isFocusable())) {
				target.requestFocus();
			}
		}

		super.handleRelease(x[0], y[0]);
	}

	/**
	 * Ends any drag, then routes the click to the child under the point, or to the base handling
	 * when the hit is this container; clicks outside it are dropped.
	 */
	public void handleClick(int x, int y) {
		clearDrag();

		setDragActive(false);

		Component target = childAt(x, y);
		if (target == this)
			super.handleClick(x, y);
		else if (target != null)
			target.handleClick(x, y);
	}

	protected Dimension createView() {
		// The preferred size comes entirely from the layout.
		Dimension pref = layout.preferredLayoutSize(this);
		return pref;
	}

	protected String describe() {
		String layoutName = layout.getClass().getName();

		// Keeps only the part after the last dot, e.g. unnamed.BorderLayout becomes BorderLayout.
		layoutName = layoutName.substring(layoutName.lastIndexOf('.') + 1);

		return super.describe() + ", layout = " + layoutName + ", scrollableX = " + scrollableX + ", scrollableY = " + scrollableY + ", components = "
				+ componentNames();
	}

	private String componentNames() {
		String names = "[";
		for (int i = 0, length = children.size(); i < length; ++i) {
			String child = children.elementAt(i).getClass().getName();
			names += child.substring(child.lastIndexOf('.') + 1) + ", ";
		}

		// Drops the trailing comma and space, so two children give [A, B] and an empty list stays
		// [].
		if (names.length() > 1)
			names = names.substring(0, names.length() - 2);

		return names + "]";
	}

	public void refreshTheme() {
		super.refreshTheme();

		for (int i = 0, length = children.size(); i < length; ++i) {
			Component c = (Component)children.elementAt(i);

			c.refreshTheme();
		}
	}

	public final boolean needsHorizontalScroll() {
		// Scrolling is needed only when it is enabled on that axis and the scroll extent exceeds
		// the current size, e.g. an extent of 600 in a container 400 high.
		return (scrollableX) && (getScrollDimension().getWidth() > getWidth());
	}

	public final boolean needsVerticalScroll() {
		return (scrollableY) && (getScrollDimension().getHeight() > getHeight());
	}

	public void setScrollableX(boolean scrollableX) {
		this.scrollableX = scrollableX;
	}

	public void setScrollableY(boolean scrollableY) {
		this.scrollableY = scrollableY;
	}

	public void setScrollable(boolean scrollable) {
		setScrollableX(scrollable);
		setScrollableY(scrollable);
	}

	public final void setEnabledRecursive(boolean enabled) {
		// Skips the whole subtree when this container already has the requested state, so children
		// in a different state stay unchanged.
		if (isEnabled() != enabled) {
			super.setEnabledRecursive(enabled);

			for (int i = 0, length = getChildCount(); i < length; ++i) {
				Component child = getChild(i);

				child.setEnabledRecursive(enabled);
			}
		}
	}

	/**
	 * Package-level static access to the polling listener vector that removeNotify finishes and
	 * clears.
	 */
	static Vector getListeners(LayoutContainer container) {
		return container.listeners;
	}

	static void setListeners(LayoutContainer container, Vector listeners) {
		container.listeners = listeners;
	}
}
