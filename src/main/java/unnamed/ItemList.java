package unnamed;

import java.util.Vector;

public final class ItemList extends TimedTask {
    public String title;
    public Vector items;

    public void execute() {
    }

    /**
     * Resolves the class once and caches it in OrderDetailScreen2.clsRef. ClassNotFoundException
     * is rethrown as NoClassDefFoundError.
     */
    public ItemList() {
        Class taskClass;
        if ((taskClass = OrderDetailScreen2.clsRef) == null)
            try {
                taskClass = Class.forName("kw");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        OrderDetailScreen2.clsRef = taskClass;
        setTaskClass(taskClass);
    }
}
