package unnamed;

public final class EmptyAction extends TimedTask {
    /**
     * The "bs" Class is resolved once and kept in bs.classRef for later instances.
     */
    public EmptyAction() {
        Class taskClass;
        if((taskClass = bs.classRef) == null) {
            try {
                taskClass = Class.forName("bs");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            bs.classRef = taskClass;
        }

        this.setTaskClass(taskClass);
    }

    public final void onTriggered() {
    }
}
