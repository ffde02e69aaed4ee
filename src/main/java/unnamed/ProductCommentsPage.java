package unnamed;

public final class ProductCommentsPage extends TimedTask {

    public final void execute() {

    }

    public int value;

    public ProductCommentsPage() {
        // Resolves class az by name on first use and caches it in az.cachedClass; a missing class
        // becomes NoClassDefFoundError.
        Class taskClass = az.cachedClass;
        if (taskClass == null) {
            try {
                taskClass = Class.forName("az");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            az.cachedClass = taskClass;
        }
        setTaskClass(taskClass);
    }
}
