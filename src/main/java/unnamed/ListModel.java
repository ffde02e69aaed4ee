package unnamed;

import java.util.Vector;

/**
 * List data kept in a Vector, with the selected index. Change listeners are told of every new
 * selection.
 */
public class ListModel implements IndexedCollection {
    private Vector items;
    private int index;
    private Vector changeListeners = new Vector();

    public ListModel() {
        this(new Vector());
    }

    public ListModel(Object[] values) {
        this(new Vector(values.length));
        for (int i = 0; i < values.length; i++) {
            items.addElement(values[i]);
        }
    }

    /**
     * Keeps the given Vector itself.
     */
    public ListModel(Vector items) {
        this.items = items;
    }

    public Object getAt(int index) {
        return index < 0 || index >= items.size() ? null : items.elementAt(index);
    }

    public int size() {
        return items.size();
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        int old = this.index;
        this.index = index;
        for (int i = 0; i < changeListeners.size(); i++) {
            ((IndexChangeListener) changeListeners.elementAt(i)).onChanged(old, index);
        }
    }

    /**
     * The items never change after construction, so a data listener is never told anything.
     */
    public void addListener(DataListener listener) {
    }

    public void removeListener(DataListener listener) {
    }

    public void addChangeListener(IndexChangeListener listener) {
        changeListeners.addElement(listener);
    }

    public void removeChangeListener(IndexChangeListener listener) {
        changeListeners.removeElement(listener);
    }
}
