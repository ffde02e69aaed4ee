package unnamed;

/**
 * Interface for objects that hold an indexed collection of data items.
 */
public interface IndexedCollection {
    /**
     * Returns the item at the specified index.
     *
     * @param index the item index
     * @return the object at that index
     */
    Object getAt(int index);

    /**
     * Returns the total number of items.
     */
    int size();

    /**
     * Returns the current selected index.
     */
    int getIndex();

    /**
     * Sets the current selected index.
     */
    void setIndex(int index);

    /**
     * Adds a data listener.
     */
    void addListener(DataListener listener);

    /**
     * Removes a data listener.
     */
    void removeListener(DataListener listener);

    /**
     * Adds a data change listener.
     */
    void addChangeListener(IndexChangeListener changeListener);

    /**
     * Removes a data change listener.
     */
    void removeChangeListener(IndexChangeListener changeListener);
}
