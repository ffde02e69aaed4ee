/*
 * Forwards scroll position changes to the Form's scrollTo and resize events to its relayout, so
 * one object serves as both ScrollListener and SizeListener.
 */
package unnamed;

final class ListenerProxy implements ScrollListener, SizeListener {
    private Form target;

    private ListenerProxy(Form target, byte marker) {
        this.target = target;
    }

    public final void onPositionChanged(int offset, int value) {
        this.target.scrollTo(offset, value);
    }

    public final void onResized(int width, int height) {
        this.target.relayout();
    }

    ListenerProxy(Form target) {
        this(target, (byte) 0);
    }
}
