package unnamed;

/**
 * Makes the transitions dialogs open and close with.
 */
public final class Transitions {

	/**
	 * The second component slides in over the first: type 0 horizontally, 1 vertically; forward
	 * comes from the right or bottom edge. keepFirst draws the first one still under it.
	 */
	public static AbstractBinaryAction slide(int type, boolean forward, int duration, boolean keepFirst) {
		return new Slide(type, forward, duration, keepFirst);
	}

	/** Shows the second component at once. */
	public static AbstractBinaryAction none() {
		return new Slide(0, true, 0, false);
	}

	private static final class Slide extends AbstractBinaryAction {
		private int type;
		private boolean forward;
		private int duration;
		private boolean keepFirst;
		private long start = -1;

		Slide(int type, boolean forward, int duration, boolean keepFirst) {
			this.type = type;
			this.forward = forward;
			this.duration = duration;
			this.keepFirst = keepFirst;
		}

		public void onStart() {
			start = System.currentTimeMillis();
		}

		private int elapsed() {
			if (start < 0)
				onStart();
			return (int) Math.min(duration, System.currentTimeMillis() - start);
		}

		public boolean tick() {
			return elapsed() < duration;
		}

		public void draw(Graphics2 g) {
			Component second = getSecond();
			if (keepFirst && getFirst() != null)
				getFirst().paintComponent(g, true);
			if (second == null)
				return;
			int length = type == 0 ? second.getWidth() : second.getHeight();
			int rest = duration == 0 ? 0 : length - length * elapsed() / duration;
			int off = forward ? rest : -rest;
			g.translate(type == 0 ? off : 0, type == 0 ? 0 : off);
			second.paintComponent(g, false);
			g.translate(type == 0 ? -off : 0, type == 0 ? 0 : -off);
		}
	}
}
