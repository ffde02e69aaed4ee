package unnamed;

public final class CategoryPanel extends TimedTask {
    public Category cate;

    public void execute() {
    }

    /**
     * Resolves the task class once and caches it in JdNewsDetailActivity.activityClass. A missing
     * class surfaces as NoClassDefFoundError.
     */
    public CategoryPanel() {
        Class taskClass;
        if ((taskClass = JdNewsDetailActivity.activityClass) == null)
            try {
                taskClass = Class.forName("hl");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        JdNewsDetailActivity.activityClass = taskClass;
        setTaskClass(taskClass);
    }
}
