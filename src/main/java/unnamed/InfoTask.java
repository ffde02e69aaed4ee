/*
 * Task that opens InfoScreen; its load step does nothing.
 */
package unnamed;

public final class InfoTask extends TimedTask {
    public InfoTask() {
        this.setTaskClass(InfoScreen.class);
    }

    public final void load() {
    }
}
