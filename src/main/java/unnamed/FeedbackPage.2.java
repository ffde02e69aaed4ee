package unnamed;

public final class FeedbackPage extends TimedTask {

    public final void execute() {

    }

    public FeedbackPage() {
        // Resolves class bl by name once and keeps it in bl.cachedClass; a missing class becomes
        // NoClassDefFoundError.
        Class taskClass = bl.cachedClass;
        if (taskClass == null) {
            try {
                taskClass = Class.forName("bl");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
            bl.cachedClass = taskClass;
        }
        setTaskClass(taskClass);
    }
}
