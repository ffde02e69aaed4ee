package unnamed;

final class WrappedCursor implements Iterator {

    private Iterator inner;
    private SourceAdapter owner;

    WrappedCursor(SourceAdapter owner) {
        this.owner = owner;
        // The cursor is opened once, at construction, on the entry set of owner.source; all calls
        // forward to it, and current gives each entry's key.
        this.inner = owner.source.entrySet().getSource();
    }

    @Override
    public boolean hasMore() {
        return this.inner.hasMore();
    }

    @Override
    public Object current() {
        return ((Entry) this.inner.current()).getKey();
    }

    @Override
    public void reset() {
        this.inner.reset();
    }

}
