package unnamed;

public final class AzPageHolder extends TimedTask {

    public final void execute() {

    }

    public int value;

    public AzPageHolder() {
        setTaskClass(ProductCommentsPage.class);
    }
}
