package unnamed;

public final class DefaultHandler extends TimedTask {
    public DefaultHandler() {
        // class is resolved once and cached on mx
        Class taskClass = mx.cachedClass;
        if (taskClass == null) {
            try {
                // A missing class surfaces as NoClassDefFoundError, which is unchecked.
                taskClass = Class.forName("mx");
            } catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }

            mx.cachedClass = taskClass;
        }

        this.setTaskClass(taskClass);
    }

    public final void load() {
    }
}
