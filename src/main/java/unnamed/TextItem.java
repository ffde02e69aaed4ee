package unnamed;

public final class TextItem extends TimedTask {
    public String text;
    public boolean enabled;

    /**
     * The "fz" Class is resolved once and kept in fz.classRef. text starts empty, not null.
     */
    public TextItem() {
        Class taskClass;
        if((taskClass = fz.classRef) == null) {
            try {
                taskClass = Class.forName("fz");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            fz.classRef = taskClass;
        }
        this.setTaskClass(taskClass);
        this.text = "";
    }

    public final void onTriggered() {
    }
}
