package unnamed;

/**
 * Exposes an item count, a cursor and the item array.
 */
public interface ItemSource {
    int getCount();

    Cursor2 getSource();

    Object[] getItems();
}
