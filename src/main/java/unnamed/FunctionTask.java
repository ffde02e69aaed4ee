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

    public FunctionTask() {
        setTaskClass(RemittancePage.class);
    }
}
