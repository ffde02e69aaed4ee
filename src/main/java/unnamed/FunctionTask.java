package unnamed;

public final class FunctionTask extends TimedTask {
    private String functionId;

    public void execute() {
    }

    public void setFunctionId(String s) {
        functionId = s;
    }

    /**
     * Static accessor for functionId, which has no instance getter.
     */
    static String getFunctionId(FunctionTask task) {
        return task.functionId;
    }

    /**
     * Resolves the task class once and caches it in RemittancePage.cachedClass, shared with that
     * class. A missing class becomes NoClassDefFoundError.
     */
    public FunctionTask() {
        Class taskClass;
        if ((taskClass = RemittancePage.cachedClass) == null)
            try {
                taskClass = Class.forName("es");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        RemittancePage.cachedClass = taskClass;
        setTaskClass(taskClass);
    }
}
