package unnamed;

public final class BlPageHolder extends TimedTask {

    public final void execute() {

    }

    public BlPageHolder() {
        setTaskClass(FeedbackPage.class);
    }
}
