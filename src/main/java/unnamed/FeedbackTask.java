/*
 * Binds the task to FeedbackPage; execute does nothing.
 */
package unnamed;

public final class FeedbackTask extends TimedTask {

    public final void execute() {

    }

    public FeedbackTask() {
        setTaskClass(FeedbackPage.class);
    }
}
