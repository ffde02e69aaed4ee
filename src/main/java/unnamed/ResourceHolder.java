package unnamed;

public final class ResourceHolder extends TimedTask {
    private MessageInfo content;
    private String name;

    public ResourceHolder() {
        // class is resolved once and cached on lm
        Class taskClass = lm.cachedClass;
        if (taskClass == null) {
            try {
                // A missing class surfaces as NoClassDefFoundError, which is unchecked, so the
                // constructor fails without a declared exception.
                taskClass = Class.forName("lm");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            lm.cachedClass = taskClass;
        }

        this.setTaskClass(taskClass);
    }

    public final String getName() {
        return this.name;
    }

    public final void load() {
        // Keeps only the message id and drops the content. Requires setContent first, or getMsgId
        // runs on null.
        this.name = this.content.getMsgId();
        this.content = null;
    }

    public final void setContent(MessageInfo content) {
        this.content = content;
    }

    public final MessageInfo getContent() {
        return this.content;
    }
}
