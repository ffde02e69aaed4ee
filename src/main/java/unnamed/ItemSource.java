/*
 * Gives the number of a set of items, an iterator over them and an array of them.
 */
package unnamed;

public interface ItemSource {
    int getCount();

    Iterator getSource();

    Object[] getItems();
}
