/*
 * Presents the keys of an AbstractMap as an AbstractSource: size and containment come from the
 * map, and each cursor is a WrappedCursor that yields keys.
 */
package unnamed;

final class SourceAdapter extends AbstractSource {

    final AbstractMap source;

    SourceAdapter(AbstractMap source) {
        this.source = source;
    }

    @Override
    public Iterator openCursor() {
        return new WrappedCursor(this);
    }

    @Override
    public int size() {
        return this.source.size();
    }

    @Override
    public boolean containsItem(Object item) {
        return this.source.containsKey(item);
    }

}
