/*
 * A task whose screen class is RegisterScreen; being triggered does nothing.
 */
package unnamed;

public final class RegisterTask extends TimedTask {
    public RegisterTask() {
        this.setTaskClass(RegisterScreen.class);
    }

    public final void onTriggered() {
    }
}
