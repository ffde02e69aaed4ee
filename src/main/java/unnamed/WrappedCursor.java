package unnamed;

final class WrappedCursor implements Cursor2 {

    private Cursor2 inner;
    private SourceAdapter owner;

    WrappedCursor(SourceAdapter owner) {
        this.owner = owner;
        // The cursor is opened once, at construction, on the entry set of owner.source; all calls
        // forward to it.
        this.inner = owner.source.entrySet().openCursor();
    }

    @Override
    public boolean hasMore() {
        return this.inner.hasMore();
    }

    @Override
    public Object current() {
        return this.inner.current();
    }

    @Override
    public void reset() {
        this.inner.reset();
    }

}
