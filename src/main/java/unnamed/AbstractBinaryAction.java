/*
 * Base for a paintable action on two components. setTargets stores the pair and lays out at once
 * any target that is a LayoutContainer, and reset clears both. Subclasses must supply tick and
 * draw; onStart and setMirrored do nothing here.
 */
package unnamed;

public abstract class AbstractBinaryAction implements Paintable {

	private Component first;
	private Component second;

	public final void setTargets(Component first, Component second) {
		this.first = first;
		this.second = second;

		if ((first != null) && (first instanceof LayoutContainer)) {
			((LayoutContainer)first).ensureLayout();
		}

		if ((second != null) && (second instanceof LayoutContainer)) {
			((LayoutContainer)second).ensureLayout();
		}
	}

	public void onStart() {
	}

	public final Component getSecond() {
		return second;
	}

	public final Component getFirst() {
		return first;
	}

	public void reset() {
		first = null;
		second = null;
	}

	public AbstractBinaryAction setMirrored(boolean mirrored) {
		return this;
	}

	public abstract boolean tick();

	public abstract void draw(Graphics2 graphics);
}
