package unnamed;

public final class EmptyAction extends TimedTask {
    public EmptyAction() {
        this.setTaskClass(RegisterScreen.class);
    }

    public final void onTriggered() {
    }
}
