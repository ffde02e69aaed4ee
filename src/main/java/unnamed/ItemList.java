/*
 * TimedTask holding a title and items, with OrderDetailScreen2 as its task class; execute does
 * nothing.
 */
package unnamed;

import java.util.Vector;

public final class ItemList extends TimedTask {
    public String title;
    public Vector items;

    public void execute() {
    }

    public ItemList() {
        setTaskClass(OrderDetailScreen2.class);
    }
}
