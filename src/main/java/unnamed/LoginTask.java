/*
 * Opens LoginFormScreen; a non-empty name and value make it log in without showing the form.
 */
package unnamed;

public final class LoginTask extends TimedTask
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

    public LoginTask() {
        setTaskClass(LoginFormScreen.class);
    }
}
