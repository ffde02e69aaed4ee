package unnamed;

public final class ItemInfo extends TimedTask
{
    public void execute() {
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {

        return value;
    }

    private String name;
    private String value;

    /**
     * Resolves the class once and stores it in LoginScreen2.screenClass, shared with that class. A
     * missing class becomes NoClassDefFoundError.
     */
    public ItemInfo() {
        Class screenClass;
        if ((screenClass = LoginScreen2.screenClass) == null)
            try {
            	screenClass = Class.forName("m");
            }
            catch (ClassNotFoundException e) {
                throw new NoClassDefFoundError(e.getMessage());
            }
        LoginScreen2.screenClass = screenClass;
        setTaskClass(screenClass);
    }
}
